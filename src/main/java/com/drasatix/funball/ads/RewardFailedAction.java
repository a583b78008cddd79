/*
 * Runs after the overlay hides when a rewarded ad failed to load, reporting onFinished with the
 * caller's finishedOnFailure value.
 */
package com.drasatix.funball.ads;

import com.drasatix.funball.view.LoadingView;

class RewardFailedAction implements LoadingView.LoadingDoneListener {
    final RewardedLoadCallback loadCallback;

    RewardFailedAction(RewardedLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onDone() {
        if (loadCallback.listener != null) {
            loadCallback.listener.onFinished(loadCallback.finishedOnFailure);
        }
    }
}
