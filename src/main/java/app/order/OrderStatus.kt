package app.order

/**
 * The outcome of restoring Google Play purchases (PayManager.restorePurchases); code is shown to
 * the user with a failure.
 */
enum class OrderStatus(val code: Int) {
    SUCCESS(0),
    NO_PURCHASE(1),
    BILLING_FAILED(2),
    BILLING_CONNECTION_FAILED(3),
    SERVICE_FAILED(4)
}
