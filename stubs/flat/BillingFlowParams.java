/*
 * build copies the list reference unchanged.
 */
package flat;

import com.android.billingclient.api.*;

import java.util.*;

/** Stand-in for the Play Billing purchase flow parameters: the products to buy. */
public class BillingFlowParams {
    public ArrayList<SkuDetails> skuDetails;

    public static class Builder {
        public ArrayList<SkuDetails> skuDetailsList;

        public BillingFlowParams build() {
            BillingFlowParams params = new BillingFlowParams();
            params.skuDetails = skuDetailsList;
            return params;
        }
    }
}
