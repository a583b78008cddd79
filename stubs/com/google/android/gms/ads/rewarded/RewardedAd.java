package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Stand-in for the Google Mobile Ads rewarded ad (see MobileAds for how it answers).
 */
public class RewardedAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        MobileAds.answerLoad(loadCallback, new RewardedAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * The activity is ignored and nothing is displayed; whether the reward arrives depends only on
     * the test setting in MobileAds.
     */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        MobileAds.runShow(callback, () -> {
            if (MobileAds.isRewardEarned()) {
                rewardListener.onUserEarnedReward(new RewardItem());
            }
        });
    }
}
