package pay

/**
 * Carries a payment app's answer back to the payment waiting for it: WXPayActivity gives WeChat's
 * answer to the callback that WechatPay set on the ResultHandler.
 */
object PayManager {

    interface ResultCallback {
        fun onSuccess()

        fun onCancel()

        fun onError(code: String?, error: String?)
    }

    class ResultHandler private constructor() {

        var callback: ResultCallback? = null

        companion object {
            private val handler = ResultHandler()

            @JvmStatic
            fun getInstance(): ResultHandler = handler
        }
    }
}
