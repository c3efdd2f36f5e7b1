/*
 * Maps an order response from JSON through Gson's @SerializedName keys, and seven properties carry
 * a Value suffix that their JSON keys lack. Only payment params, payment URL and QR code are
 * nullable, and status here is a Boolean, unlike the Int status in OrderCheckModel.
 */
package app.order

import com.google.gson.annotations.SerializedName

data class OrderModel (
    @SerializedName("err_msg")
    val err_msg: String,
    @SerializedName("is_async")
    val is_async: Boolean,
    @SerializedName("product_id")
    val productIdValue: String,
    @SerializedName("payment_id")
    val paymentIdValue: String,
    @SerializedName("payment_params")
    val paymentParamsValue: String?,
    @SerializedName("payment_url")
    val paymentUrlValue: String?,
    @SerializedName("qr_code")
    val qrCodeValue: String?,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("third_pay_id")
    val third_pay_id: String,
    @SerializedName("product_name")
    val productNameValue: String,
    @SerializedName("is_subscribe")
    val isSubscribedValue: Boolean,
)
