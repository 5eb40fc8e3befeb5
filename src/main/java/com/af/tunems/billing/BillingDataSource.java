/*
 * Tracks the one in-app product that removes ads: its store details as LiveData, whether a
 * purchase flow is running, and the products bought in this process. The constructor asks the
 * billing client for that product's details and fills the matching LiveData. Purchase updates mark
 * products as owned and announce them through purchased, which BaseActivity observes.
 */
package com.af.tunems.billing;

import androidx.lifecycle.*;

import com.android.billingclient.api.*;

import java.util.*;

import flat.*;

public class BillingDataSource implements PurchasesUpdatedListener {
    public final Map<String, LiveData<SkuDetails>> skuDetails = new HashMap<>();
    public final MutableLiveData<Boolean> billingFlowInProcess = new MutableLiveData<>(false);
    public final MutableLiveData<String> purchased = new MutableLiveData<>();
    /**
     * onPurchasesUpdated fills this set and isAdFree reads it.
     */
    public final Set<String> owned = new HashSet<>();
    public final BillingClient billingClient = new BillingClient(this);

    public BillingDataSource() {
        MutableLiveData<SkuDetails> adFree = new MutableLiveData<>();
        skuDetails.put("buy_ads_free", adFree);
        billingClient.querySkuDetailsAsync(Collections.singletonList("buy_ads_free"), details -> {
            for (SkuDetails detail : details) {
                ((MutableLiveData<SkuDetails>) skuDetails.get(detail.getSku())).setValue(detail);
            }
        });
    }

    public boolean isAdFree() {
        return owned.contains("buy_ads_free");
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<String> skus) {
        // postValue may be called from any thread; observers get the value on the main thread.
        billingFlowInProcess.postValue(false);
        if (result.getResponseCode() == BillingClient.OK) {
            // A non-OK response leaves owned unchanged. postValue coalesces pending values, so if
            // two skus arrive together observers may see only the last one.
            for (String sku : skus) {
                owned.add(sku);
                purchased.postValue(sku);
            }
        }
    }
}
