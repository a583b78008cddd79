/*
 * Closes out an on-demand rewarded ad. On dismissal or show failure it clears the manager's cached
 * ad, reports to the caller and preloads the next ad. A one-element flag array, shared with the
 * reward listener used at show time, decides whether a dismissal counts as a reward.
 */
package com.drasatix.funball.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class RewardedContentCallback extends FullScreenContentCallback {

    final RewardedLoadCallback loadCallback;
    final boolean[] rewardFlag;

    RewardedContentCallback(RewardedLoadCallback loadCallback, boolean[] rewardFlag) {
        this.loadCallback = loadCallback;
        this.rewardFlag = rewardFlag;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        loadCallback.adManager.rewardedAd = null;
        if (loadCallback.listener != null) {
            if (rewardFlag[0]) {
                // Stamping lastRewardTime also holds back the next interstitial for the remote
                // delay.
                loadCallback.adManager.lastRewardTime = System.currentTimeMillis();
                loadCallback.listener.onRewarded();
            } else {
                loadCallback.listener.onFinished(false);
            }
        }
        loadCallback.adManager.loadAdmobRewarded(loadCallback.context);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        super.onAdFailedToShowFullScreenContent(adError);
        loadCallback.adManager.rewardedAd = null;
        if (loadCallback.listener != null) {
            // A show failure reports the caller's chosen finishedOnFailure, not false.
            loadCallback.listener.onFinished(loadCallback.finishedOnFailure);
        }
        Log.d(AdManager.TAG, "onAdFailedToShowFullScreenContent: " + adError.toString());
        loadCallback.adManager.loadAdmobRewarded(loadCallback.context);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        super.onAdShowedFullScreenContent();
    }
}
