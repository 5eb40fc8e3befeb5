/*
 * The listener given to the constructor is the only path by which purchases are reported.
 */
package com.android.billingclient.api;

import android.app.*;
import android.os.*;

import java.util.*;
import java.util.function.*;

import flat.*;

/**
 * Stand-in for the Play Billing client. There is no store here, so nothing is ever paid: it
 * answers the product details of the ids asked and refuses every purchase flow. Only a test's own
 * call to markPurchased reports a purchase.
 */
public class BillingClient {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;

    public PurchasesUpdatedListener listener;

    public BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Answers later on the main thread, as the store would. */
    public void querySkuDetailsAsync(List<String> skus, Consumer<List<SkuDetails>> responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : skus) {
            details.add(new SkuDetails(sku));
        }
        new Handler(Looper.getMainLooper()).post(() -> responseListener.accept(details));
    }

    /**
     * Both arguments are ignored and code 3 is always returned, so no purchase screen is ever
     * shown.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BILLING_UNAVAILABLE, "no store on this device");
    }

    public void markPurchased(String sku) {
        listener.onPurchasesUpdated(new BillingResult(OK, ""), Collections.singletonList(sku));
    }
}
