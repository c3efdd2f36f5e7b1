/*
 * Gson model of payment request fields; SerializedName pins each JSON key, so renaming a property
 * keeps the wire format.
 */
package app.wxpay

import com.google.gson.annotations.SerializedName

data class WXPayBean(
    @SerializedName("appid") val appid: String,
    @SerializedName("partnerid") val partnerid: String,
    @SerializedName("prepayid") val prepayid: String,
    @SerializedName("noncestr") val noncestr: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("sign") val sign: String,
)
