package app.billing

import com.android.billingclient.api.Purchase

/**
 * Told by BillingManager what the billing client did (PayManager listens).
 */
interface BillingListener {
    /**
     * A purchase flow ended with purchases; isRestore carries whether they were subscriptions.
     */
    fun onPurchasesUpdated(purchases: List<Purchase>, isRestore: Boolean)

    /**
     * A failure or an end of the connection; value is the library's response code, 0 when there
     * is none.
     */
    fun onBillingResult(code: BillingCode, value: Int = 0)

    fun onBillingConnected()

    /**
     * The connection a saved purchase request waited for is up: token is the saved product id.
     */
    fun onBillingSku(isSuccess: Boolean, token: String?, isSubscribe: Boolean)
}
