/*
 * Runs an Alipay payment with the SDK's PayTask and turns the result map into PayHandler
 * callbacks. pay calls payV2 on the IO dispatcher, then switches to the main thread so that
 * handlePayResult calls onSuccess, onCancel or onError.
 */
package app.pay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import app.payment.PayHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayManager : PayHandler() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun pay(activity: Activity?, data: String) {
        // The payV2 call runs on IO, and the callbacks are then delivered on Main.
        scope.launch(Dispatchers.IO) {
            val aliPay = PayTask(activity)
            val result = aliPay.payV2(data, true)

            withContext(Dispatchers.Main) {
                handlePayResult(result)
            }
        }
    }

    private fun handlePayResult(pr: Map<String, String>?) {
        pr?.let {
            val payResult = PayResult(it)
            // "9000", "8000" and "6004" all go to onSuccess and "6001" to onCancel; any other
            // status goes to onError with the status and PayResult's string form.
            when (payResult.resultStatus) {
                "9000", "8000", "6004" -> callback()?.onSuccess()
                "6001" -> callback()?.onCancel()
                else -> {
                    callback()?.onError(payResult.resultStatus, payResult.toString())
                }
            }
        } ?: run {
            callback()?.onSuccess()
        }
    }
}
