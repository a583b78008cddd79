/*
 * Receives the result of an on-demand AdMob rewarded load. On success it stores the ad on the
 * manager, ties a content callback and a show action to one new flag array, and shows the ad after
 * the overlay hides. On failure it hides the overlay and reports through RewardFailedAction.
 */
package com.drasatix.funball.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.drasatix.funball.view.LoadingView;

class RewardedLoadCallback extends RewardedAdLoadCallback {

    final AdManager adManager;
    final AdManager.AdResultListener listener;
    final Context context;
    final boolean finishedOnFailure;
    final Activity activity;

    RewardedLoadCallback(AdManager adManager, AdManager.AdResultListener listener, Context context, boolean finishedOnFailure, Activity activity) {
        this.adManager = adManager;
        this.listener = listener;
        this.context = context;
        this.finishedOnFailure = finishedOnFailure;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        adManager.rewardedAd = rewardedAd;

        // A fresh array for each load keeps a reward from an earlier showing out of this one; both
        // objects must share the same array.
        final boolean[] rewardFlag = {false};
        adManager.rewardedAd.setFullScreenContentCallback(new RewardedContentCallback(this, rewardFlag));
        LoadingView.getInstance(context).hide(new RewardedShowAction(this, rewardFlag));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.d(AdManager.TAG, "onAdFailedToLoad: " + loadAdError.toString());
        LoadingView.getInstance(context).hide(new RewardFailedAction(this));
    }
}
