package app.order

import com.google.gson.annotations.SerializedName
import format.PriceFormatter

/**
 * Only paymentTypes is declared nullable. Gson sets fields by reflection, so a key absent from
 * the JSON still leaves null in non-null fields.
 */
data class OrderItemModel(
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("expired_at")
    val expired_at: Long,
    @SerializedName("id")
    val id: String,
    @SerializedName("member_id")
    val member_id: String,
    @SerializedName("member_name")
    val member_name: String,
    @SerializedName("pay_type")
    val pay_type: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("country_code")
    val country_code: String,
    @SerializedName("price")
    val price: Int,
    @SerializedName("country_price")
    val country_price: Int,
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("product_name")
    val productName: String,
    @SerializedName("remark")
    val remark: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("updated_at")
    val updated_at: Int,
    @SerializedName("symbol")
    val symbol: String,
    @SerializedName("is_subscribe")
    val is_subscribe: Boolean,
    @SerializedName("google_play_id")
    val googlePlayId: String,
    @SerializedName("payment_types")
    val paymentTypes: List<PaymentTypeModel>?
){
    // country_price is held in hundredths; shown with two decimals
    val countryPriceFormatted: String
        // Dividing by 100.0 keeps the cents that integer division would drop: 1999 becomes 19.99,
        // shown as "19.99".
        get() = PriceFormatter.format(country_price / 100.0, 2)
}
