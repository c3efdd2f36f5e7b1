package app.alipay

/**
 * Told how a payment handed to a payment app (PayHandler: Alipay, NowPay) ended. Success and
 * pending only mean the app is done: whether the order is paid comes from the server.
 */
interface AlipayCallback {
    fun onSuccess()

    fun onPending()

    fun onCancel()

    fun onError(code: String?, error: String?)

    fun onH5Error(code: String?, error: String?)
}
