package app.order

import com.google.gson.annotations.SerializedName

/**
 * The gift_cdk values are Ints, so Gson fails to parse numbers outside Int range.
 */
data class ProductDetailModel(
    @SerializedName("gift_cdk_amount")
    val gift_cdk_amount: Int,
    @SerializedName("gift_cdk_duration")
    val gift_cdk_duration: Int,
    @SerializedName("gift_cdk_expire_duration")
    val gift_cdk_expire_duration: Int,
    @SerializedName("gift_cdk_type")
    val gift_cdk_type: Int,
    @SerializedName("name")
    val name: String
)
