/*
 * Runs after the loading overlay hides when an on-demand interstitial failed to load, ending the
 * caller's flow with onDismissed; a null listener is skipped.
 */
package com.drasatix.funball.ads;

import com.drasatix.funball.view.LoadingView;

class InterstitialFailedAction implements LoadingView.LoadingDoneListener {
    final InterstitialLoadCallback loadCallback;

    InterstitialFailedAction(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onDone() {
        if (loadCallback.listener != null) {
            loadCallback.listener.onDismissed();
        }
    }
}
