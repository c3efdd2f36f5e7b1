/*
 * Maps one paged JSON result: its page, total and list of OrderItemModel rows.
 */
package app.order

import com.google.gson.annotations.SerializedName

data class OrderDetailModel(
    @SerializedName("page")
    val page: Int,
    @SerializedName("rows")
    val rows: ArrayList<OrderItemModel>,
    @SerializedName("total")
    val total: Int,
)
