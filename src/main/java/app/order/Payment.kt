package app.order

import com.google.gson.annotations.SerializedName

/**
 * Unlike OrderPayDetailModel, sub_pay_type here may be null. payType is the method's tag, which
 * PaymentHandle resolves to a PayChannel; payId is the pay_type the order is created with.
 */
data class Payment(
    @SerializedName("allow_subscribe")
    val iapParam: Boolean,
    @SerializedName("pay_type")
    val payId: String,
    @SerializedName("tag")
    val payType: String,
    @SerializedName("sub_pay_type")
    val payParam: String?
)
