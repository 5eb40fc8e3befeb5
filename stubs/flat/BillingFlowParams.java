package flat;

import com.android.billingclient.api.*;

import java.util.*;

/** Stand-in for the Play Billing purchase flow parameters: the products to buy. */
public class BillingFlowParams {
    public ArrayList<SkuDetails> skuDetails;

    public static class Builder {
        public ArrayList<SkuDetails> c;

        public BillingFlowParams build() {
            BillingFlowParams params = new BillingFlowParams();
            params.skuDetails = c;
            return params;
        }
    }
}
