/*
 * Handles the end of an AdMob interstitial that was fetched on demand. When the ad is dismissed or
 * fails to show, it clears the manager's cached ad, tells the original caller through its dismiss
 * listener and starts a background preload for next time. It reads the manager, listener and
 * context from the load callback that created it.
 */
package com.drasatix.funball.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class InterstitialContentCallback extends FullScreenContentCallback {
    final InterstitialLoadCallback loadCallback;

    InterstitialContentCallback(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // Clearing the field first means the finished ad is not picked up again as ready.
        loadCallback.adManager.interstitialAd = null;
        if (loadCallback.listener != null) {
            loadCallback.listener.onDismissed();
        }
        loadCallback.adManager.loadAdmobInterstitial(loadCallback.context);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        super.onAdFailedToShowFullScreenContent(adError);
        Log.d(AdManager.TAG, "onAdFailedToShowFullScreenContent: " + adError.toString());
        loadCallback.adManager.interstitialAd = null;
        if (loadCallback.listener != null) {
            loadCallback.listener.onDismissed();
        }
        loadCallback.adManager.loadAdmobInterstitial(loadCallback.context);
    }
}
