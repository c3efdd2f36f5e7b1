/*
 * Holds the details of a paid order as Gson reads them from JSON; each property maps to its
 * snake_case key, and none is declared nullable.
 */
package app.order

import com.google.gson.annotations.SerializedName

data class OrderPayDetailModel(
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("pay_at")
    val payAt: Long,
    @SerializedName("pay_type")
    val payType: String,
    @SerializedName("price")
    val price: Int,
    @SerializedName("price_symbol")
    val priceSymbol: String,
    @SerializedName("product_name")
    val productName: String,
    @SerializedName("sub_pay_type")
    val subPayType: String,

)
