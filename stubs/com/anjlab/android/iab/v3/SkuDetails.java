package com.anjlab.android.iab.v3;

/**
 * Stand-in for the billing library's product details; p is the price text.
 */
public class SkuDetails {
    public final String p;

    public SkuDetails(String priceText) {
        this.p = priceText;
    }
}
