// Stand-in for Google Play Billing (com.android.billingclient:billing, stand-in: no Play store here; it answers unpaid): the answer to an acknowledge.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
