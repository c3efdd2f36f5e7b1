package app.billing2

import app.billing.BillingManager
import app.game.data.PayRepository
import app.net.result.ApiResult
import app.net.result.ErrorInfo
import app.order.OrderCheckModel
import app.pay.PayDelegate
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay

internal class PayManager {

    /**
     * Each invoke builds a new instance, while the factory object itself is a singleton.
     */
    object PurchaseHistoryFactory : () -> app.pay.PayManager {
        override fun invoke() = app.pay.PayManager()
    }

    object ClientFactory : () -> Config {
        override fun invoke() = Config()
    }

    object ConfigFactory : () -> PayDelegate {
        override fun invoke() = PayDelegate()
    }

    object ReceiverFactory : () -> PayRepository {
        override fun invoke() = PayRepository()
    }

    object BillingFactoryLambda : () -> PayManager {
        override fun invoke() = PayManager()
    }
private suspend fun purchaseVerifyTask(purchase: Purchase, forceConsume: Boolean) = verifyPurchase(purchase, forceConsume, true)

    private suspend fun productsUpdateTask(result: ApiResult<List<OrderCheckModel>>) {
    // Callers must pass a Failure here, because the unchecked cast throws ClassCastException on
    // any other ApiResult.
    listener?.onOrderResult(finished = false, checkResult = false, orderId = null, productId = null, errorInfo = (result as ApiResult.Failure).errorInfo, event = 5008)
}

    private suspend fun purchaseResultTask(results: Pair<Boolean, ErrorInfo?>) {
    listener?.onOrderResult(
        finished = true,
        checkResult = false,
        orderId = null,
        productId = null,
        errorInfo = results.second,
        event = 5003
    )
}

    private suspend fun skuUpdateTask() {
    // orderData must be set before this runs; the !! throws NullPointerException when it is null.
    listener?.onOrderResult(false, true, orderData!!.paymentIdValue, orderData!!.productIdValue, null, 5006)
}

    private suspend fun purchaseCheckTask(scope: CoroutineScope, purchases: List<Purchase>, forceConsume: Boolean): Boolean {
    // verifies all purchases concurrently; true if any of them reports success
    val awaitAll = purchases.map {
        scope.async { purchaseVerifyTask(it, forceConsume) }
    }.awaitAll()
    // All verifications are awaited before this check. An empty purchase list gives false.
    return awaitAll.any { checkTask -> checkTask.second }
}

    private suspend fun delayedReset() {
    // Suspends for 5000 ms before resetting; if the coroutine is cancelled during the wait, the
    // reset never happens.
    delay(5000)
    BillingManager.getInstance().reset()
}

    private suspend fun disconnectNotifyTask() {
    listener?.onPayDismissed()
}

    private suspend fun connectedNotifyTask() {
    listener?.onOrderResult(true, false, null, null, null, 5001)
}

    private suspend fun errorUpdateTask() {
    listener?.onOrderResult(false, false, null, null, null, 5007)
}

    private suspend fun listenerNotifyTask() {
    listener?.onPayDismissed()
}

    private suspend fun skuStatusTask() {
    // Same precondition as skuUpdateTask: orderData must be non-null.
    listener?.onOrderResult(true, true, orderData!!.paymentIdValue, orderData!!.productIdValue, null, 5002)
}
}
