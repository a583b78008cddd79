/*
 * Shows the loaded rewarded ad once the overlay has hidden, passing a reward listener bound to the
 * same flag array that the content callback reads at dismissal.
 */
package com.drasatix.funball.ads;

import com.drasatix.funball.view.LoadingView;

class RewardedShowAction implements LoadingView.LoadingDoneListener {
    final RewardedLoadCallback loadCallback;
    final boolean[] rewardFlag;

    RewardedShowAction(RewardedLoadCallback loadCallback, boolean[] rewardFlag) {
        this.loadCallback = loadCallback;
        this.rewardFlag = rewardFlag;
    }

    @Override
    public void onDone() {
        loadCallback.adManager.rewardedAd.show(loadCallback.activity, new RewardEarnedListener(this));
    }
}
