/*
 * Describes a product read from JSON: its name and four integer gift_cdk settings for amount,
 * duration, expiry duration and type.
 */
package app.order

import com.google.gson.annotations.SerializedName

data class ProductDetailModel(
    @SerializedName("gift_cdk_amount")
    val giftCdkAmount: Int,
    @SerializedName("gift_cdk_duration")
    val giftCdkDuration: Int,
    @SerializedName("gift_cdk_expire_duration")
    val giftCdkExpireDuration: Int,
    @SerializedName("gift_cdk_type")
    val giftCdkType: Int,
    @SerializedName("name")
    val name: String
)
