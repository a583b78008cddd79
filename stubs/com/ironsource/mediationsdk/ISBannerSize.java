package com.ironsource.mediationsdk;

/**
 * Stand-in for the IronSource banner sizes; d is the standard banner.
 */
public class ISBannerSize {
    public static final ISBannerSize d = new ISBannerSize();

    private ISBannerSize() {
    }
}
