package app.order

/**
 * The ways an order can be paid. payType is the tag the cashier page and v1/payment_type give a
 * method (PaymentHandle.resolvePayMethod matches it; GP and GP_SUBS share one, so GP wins), key
 * names the channel in logs and analytics, and code is its number, also the {type} of
 * member/order/check/{type}.
 */
enum class PayChannel(val payType: String, val key: String, val code: Int) {
    ALIPAY("alipay", "alipay", 1),
    WECHAT("wechat", "wechat", 2),
    PAYPAL("paypal", "paypal", 3),
    NOWPAY_APP("nowpay", "nowpay_app", 4),
    GP("google_play", "google_play", 5),
    GP_SUBS("google_play", "google_play_subs", 6),
    ALIPAY_H5("alipay_h5", "alipay_h5", 7),
    WECHAT_H5("wechat_h5", "wechat_h5", 8),
    PAYPAL_SUB("paypal_sub", "paypal_sub", 9),
    ALIPAY_SUBS("alipay_subs", "alipay_subs", 10),
    ALIPAY_NATIVE_3("alipay_native_3", "alipay_native_3", 11)
}
