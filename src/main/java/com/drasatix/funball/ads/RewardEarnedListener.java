/*
 * Records an earned reward by setting the flag array it shares with RewardedContentCallback, which
 * checks the flag when the ad is dismissed.
 */
package com.drasatix.funball.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

class RewardEarnedListener implements OnUserEarnedRewardListener {
    final RewardedShowAction showAction;

    RewardEarnedListener(RewardedShowAction showAction) {
        this.showAction = showAction;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        showAction.rewardFlag[0] = true;
    }
}
