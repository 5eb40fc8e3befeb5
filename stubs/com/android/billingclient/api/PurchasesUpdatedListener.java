/*
 * Callback with a result and product ids.
 */
package com.android.billingclient.api;

import java.util.*;

import flat.*;

/** Stand-in for the Play Billing purchases listener; purchases arrive as their product ids. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<String> skus);
}
