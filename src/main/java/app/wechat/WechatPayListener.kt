package app.wechat

/**
 * Told how a WeChat payment ended (WechatPay passes on what WXPayActivity receives).
 */
interface WechatPayListener {
    fun onSuccess()

    fun onError(code: String?, error: String?)

    fun onWxCancel()
}
