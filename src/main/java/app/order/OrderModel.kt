package app.order

import com.google.gson.annotations.SerializedName

/**
 * payment_params, payment_url and qr_code are nullable, so check each before use. status here is a
 * Boolean, not an Int.
 */
data class OrderModel (
    @SerializedName("err_msg")
    val err_msg: String,
    @SerializedName("is_async")
    val is_async: Boolean,
    @SerializedName("product_id")
    val product_id: String,
    @SerializedName("payment_id")
    val payment_id: String,
    @SerializedName("payment_params")
    val payment_params: String?,
    @SerializedName("payment_url")
    val payment_url: String?,
    @SerializedName("qr_code")
    val qr_code: String?,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("third_pay_id")
    val third_pay_id: String,
    @SerializedName("product_name")
    val product_name: String,
    @SerializedName("is_subscribe")
    val is_subscribe: Boolean,
)
