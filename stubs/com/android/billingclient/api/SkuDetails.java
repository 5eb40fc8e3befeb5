/*
 * Holds only the product id.
 */
package com.android.billingclient.api;

/** Stand-in for the Play Billing product details: the product id alone. */
public class SkuDetails {
    public String sku;

    public SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
