// Stand-in for Google Play Billing (com.android.billingclient:billing, stand-in: no Play store here; it answers unpaid): the answer to an SKU query.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
