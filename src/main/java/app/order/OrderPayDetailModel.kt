package app.order

import com.google.gson.annotations.SerializedName

data class OrderPayDetailModel(
    @SerializedName("order_id")
    val order_id: String,
    @SerializedName("pay_at")
    val pay_at: Long,
    @SerializedName("pay_type")
    val pay_type: String,
    @SerializedName("price")
    val price: Int,
    @SerializedName("price_symbol")
    val price_symbol: String,
    @SerializedName("product_name")
    val product_name: String,
    @SerializedName("sub_pay_type")
    val sub_pay_type: String,

)
