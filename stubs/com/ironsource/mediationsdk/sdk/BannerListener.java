package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Stand-in for the IronSource banner listener. e is a further banner callback that the app leaves
 * empty.
 */
public interface BannerListener {
    void onBannerAdLoadFailed(IronSourceError error);

    void onBannerAdLoaded();

    void e();
}
