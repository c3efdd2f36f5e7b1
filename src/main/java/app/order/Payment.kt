package app.order

import com.google.gson.annotations.SerializedName

/**
 * Unlike OrderPayDetailModel, sub_pay_type here may be null.
 */
data class Payment(
    @SerializedName("allow_subscribe")
    val allow_subscribe: Boolean,
    @SerializedName("pay_type")
    val pay_type: String,
    @SerializedName("tag")
    val tag: String,
    @SerializedName("sub_pay_type")
    val sub_pay_type: String?
)
