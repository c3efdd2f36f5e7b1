/*
 * Starts purchases and restores existing ones through the BillingManager singleton, reporting
 * outcomes to an optional listener on the main thread. Purchase launches wait half a second before
 * handing off to the billing flow. Restores query subscriptions and in-app purchases on the IO
 * dispatcher, reduce the results to one PayStatus and deliver it through onPayStarted. Order
 * results either launch payment for an already held order or report a newly created one.
 */
package app.billing2

import android.app.Activity
import app.billing.BillingManager
import app.net.result.ApiResult
import app.order.OrderModel
import app.order.PayChannel
import app.order.PayStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayManager {

    /**
     * Optional callback; every notification here is posted on the main dispatcher, and with no
     * listener set it is simply dropped.
     */
    var listener: PayListener? = null

    private var order: OrderModel? = null

    /**
     * A held order takes precedence over result, even a failed one; otherwise only a Success
     * result is reported, and failures produce no callback.
     */
    private suspend fun handleOrderResult(
        activity: Activity,
        payChannel: PayChannel,
        result: ApiResult<OrderModel>
    ) {
        if (order != null) {
            withContext(Dispatchers.Main) {
                launchPayment(activity, payChannel, order!!)
            }
        } else if (result is ApiResult.Success) {
            withContext(Dispatchers.Main) {
                listener?.onOrderCreated(payChannel, result.data)
            }
        }
    }

    fun purchase(activity: Activity, productId: String, isSubscription: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            delay(500L)
            BillingManager.getInstance().launchPurchase(activity, productId, isSubscription)
        }
    }

    fun restorePurchases(connected: Boolean) {
        // When not connected this reports BILLING_CONNECTION_FAILED and never touches
        // BillingManager.
        if (!connected) {
            CoroutineScope(Dispatchers.Main).launch {
                listener?.onPayStarted(PayStatus.BILLING_CONNECTION_FAILED)
            }
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            delay(500L)

            // 分别查询订阅 (true) 与内购 (false) 的已有购买
            val subsPurchases = BillingManager.getInstance().queryPurchases(true)
            val inAppPurchases = BillingManager.getInstance().queryPurchases(false)

            // A null list means that query failed; only both failing yields BILLING_FAILED, so one
            // failed query alongside a non-empty list still proceeds.
            if (subsPurchases == null && inAppPurchases == null) {
                withContext(Dispatchers.Main) {
                    listener?.onPayStarted(PayStatus.BILLING_FAILED)
                }
                return@launch
            }

            // NO_PURCHASE needs both lists non-null and empty.
            if (subsPurchases?.isEmpty() == true && inAppPurchases?.isEmpty() == true) {
                withContext(Dispatchers.Main) {
                    listener?.onPayStarted(PayStatus.NO_PURCHASE)
                }
                return@launch
            }

            var subsChecked = false
            if (subsPurchases != null && subsPurchases.isNotEmpty()) {
                subsChecked = checkPurchasesFor(subsPurchases, false)
            }

            var inAppChecked = false
            if (inAppPurchases != null && inAppPurchases.isNotEmpty()) {
                inAppChecked = checkPurchasesFor(inAppPurchases, false)
            }

            // 任意一类校验通过即视为成功
            if (!subsChecked && !inAppChecked) {
                withContext(Dispatchers.Main) {
                    listener?.onPayStarted(PayStatus.SERVICE_FAILED)
                }
            } else {
                withContext(Dispatchers.Main) {
                    listener?.onPayStarted(PayStatus.SUCCESS)
                }
            }
        }
    }
}
