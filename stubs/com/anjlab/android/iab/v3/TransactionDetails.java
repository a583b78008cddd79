package com.anjlab.android.iab.v3;

/**
 * Stand-in for the billing library's purchase details: the product they are for.
 */
public class TransactionDetails {
    public final String productId;

    public TransactionDetails(String productId) {
        this.productId = productId;
    }
}
