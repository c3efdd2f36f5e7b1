package app.billing

/**
 * Outcomes of the Google Play billing calls as BillingManager and PayManager report them. code is
 * the library's response code where one exists (OK 0, USER_CANCELED 1, SERVICE_UNAVAILABLE 2,
 * FEATURE_NOT_SUPPORTED -2, SERVICE_DISCONNECTED -1, ERROR 6, ITEM_ALREADY_OWNED 7), else the
 * app's own (from 1001).
 */
enum class BillingCode(val code: Int) {
    OK(0),
    Cancel(1),
    ServiceUnavailable(2),
    NotSupportSubs(-2),
    ServiceDisconnected(-1),
    Failed(6),
    ALREADY_OWNED(7),
    ConnectionFailed(1001),
    SKU_QUERY_FAILED(1002),
    QueryPurchasesFailed(1003),
    Disconnected(1004)
}
