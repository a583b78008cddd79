package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads initialization status.
 */
public class InitializationStatus {
}
