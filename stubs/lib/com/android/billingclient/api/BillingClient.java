// Stand-in for Google Play Billing (com.android.billingclient:billing, stand-in: no Play store here; it answers unpaid): a store that knows no products and holds no purchases unless a test sets them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.VisibleForTesting;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Connects at once. Product and SKU queries find nothing, purchase queries find only what a test
 * set with setTestPurchases, and every purchase flow ends as cancelled by the user. Listeners are
 * called before the method returns, except the purchase flow's, which is posted to the main thread.
 */
public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test hook, the only way a purchase appears: what queryPurchasesAsync answers for productType ("inapp" or "subs"). */
    @VisibleForTesting
    public static void setTestPurchases(String productType, List<Purchase> purchases) {
        synchronized (testPurchases) {
            testPurchases.put(productType, new ArrayList<>(purchases));
        }
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    private BillingResult connection() {
        return ready ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected. Call startConnection first.");
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public BillingResult isFeatureSupported(String feature) {
        return connection();
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(connection(), new ArrayList<>());
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        listener.onProductDetailsResponse(connection(), new ArrayList<>());
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        if (ready) {
            synchronized (testPurchases) {
                List<Purchase> set = testPurchases.get(productType);
                if (set != null) purchases.addAll(set);
            }
        }
        listener.onQueryPurchasesResponse(connection(), purchases);
    }

    /** Removes the purchase with this token; ITEM_NOT_OWNED when there is none. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult connection = connection();
        if (connection.getResponseCode() != BillingResponseCode.OK) {
            listener.onConsumeResponse(connection, params.getPurchaseToken());
            return;
        }
        boolean found = false;
        synchronized (testPurchases) {
            for (List<Purchase> purchases : testPurchases.values()) {
                for (int i = purchases.size() - 1; i >= 0; i--) {
                    if (purchases.get(i).getPurchaseToken().equals(params.getPurchaseToken())) {
                        purchases.remove(i);
                        found = true;
                    }
                }
            }
        }
        listener.onConsumeResponse(found ? connection : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned"), params.getPurchaseToken());
    }

    /** Marks the purchase with this token acknowledged; ITEM_NOT_OWNED when there is none. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult connection = connection();
        if (connection.getResponseCode() != BillingResponseCode.OK) {
            listener.onAcknowledgePurchaseResponse(connection);
            return;
        }
        boolean found = false;
        synchronized (testPurchases) {
            for (List<Purchase> purchases : testPurchases.values()) {
                for (int i = 0; i < purchases.size(); i++) {
                    Purchase purchase = purchases.get(i);
                    if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                        purchases.set(i, purchase.acknowledged());
                        found = true;
                    }
                }
            }
        }
        listener.onAcknowledgePurchaseResponse(found ? connection : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned"));
    }

    /** Nothing is bought: the PurchasesUpdatedListener is told USER_CANCELED on the main thread. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult connection = connection();
        if (connection.getResponseCode() != BillingResponseCode.OK) return connection;
        new Handler(Looper.getMainLooper()).post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        return connection;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }
}
