// Stand-in for Google Play Billing (com.android.billingclient:billing, stand-in: no Play store here; it answers unpaid): told how a connection attempt ended.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
