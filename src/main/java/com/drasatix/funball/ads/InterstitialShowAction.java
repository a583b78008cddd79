/*
 * Shows the freshly loaded interstitial once the loading overlay has hidden, reading the ad from
 * the manager field that InterstitialLoadCallback set.
 */
package com.drasatix.funball.ads;

import com.drasatix.funball.view.LoadingView;

class InterstitialShowAction implements LoadingView.LoadingDoneListener {
    final InterstitialLoadCallback loadCallback;

    InterstitialShowAction(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onDone() {
        loadCallback.adManager.interstitialAd.show(loadCallback.activity);
    }
}
