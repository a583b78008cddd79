package com.ironsource.mediationsdk.o1;

import com.ironsource.mediationsdk.l1.c_2;
import com.ironsource.mediationsdk.n1.l;

/**
 * Stand-in for the IronSource rewarded-video listener: j availability, m rewarded, d show failed.
 */
public interface r {
    void j(boolean available);

    void onRewardedVideoAdOpened();

    void onRewardedVideoAdClosed();

    void m(l placement);

    void d(c_2 error);

    void o(l placement);
}
