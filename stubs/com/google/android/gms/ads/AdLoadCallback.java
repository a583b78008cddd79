package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads load callback.
 */
public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
