package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Google Play billing library (anjlab BillingProcessor), whose store cannot run
 * here. The store is there and initializes, but it knows no product and owns none: every purchase
 * ends in onBillingError. Only a test's own call to markPaid makes a product paid: then its
 * purchase succeeds, it counts as owned, and consuming it ends that.
 */
public class BillingProcessor {
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;

    private static final Set<String> paidProducts = new HashSet<>();

    private final IBillingHandler handler;
    private boolean initialized;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    /**
     * For tests only: the store treats the product as paid for.
     */
    public static void markPaid(String productId) {
        paidProducts.add(productId);
    }

    /**
     * For tests only: forgets every paid product.
     */
    public static void clearPaid() {
        paidProducts.clear();
    }

    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    /** initialize */
    public void y() {
        initialized = true;
        handler.e();
    }

    /** isInitialized */
    public boolean B() {
        return initialized;
    }

    /** loadOwnedPurchasesFromGoogle */
    public boolean G() {
        return initialized;
    }

    /** isPurchased */
    public boolean D(String productId) {
        return paidProducts.contains(productId);
    }

    /** isValidTransactionDetails */
    public boolean F(TransactionDetails details) {
        return details != null && paidProducts.contains(details.productId);
    }

    /** purchase */
    public boolean I(Activity activity, String productId, String developerPayload) {
        if (paidProducts.contains(productId)) {
            handler.onProductPurchased(productId, new TransactionDetails(productId));
            return true;
        }
        handler.onBillingError(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, null);
        return false;
    }

    /** consumePurchase */
    public boolean n(String productId) {
        return paidProducts.remove(productId);
    }

    /** getPurchaseListingDetails: the store knows no product. */
    public SkuDetails q(String productId) {
        return null;
    }

    /** release */
    public void M() {
        initialized = false;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        /** onPurchaseHistoryRestored */
        void a();

        void onBillingError(int errorCode, Throwable error);

        /** onBillingInitialized */
        void e();
    }
}
