/*
 * Maps a JSON object through Gson's @SerializedName keys into origin and current transaction IDs,
 * payment and product IDs, and an integer status.
 */
package app.order

import com.google.gson.annotations.SerializedName

data class OrderCheckModel(
    @SerializedName("origin_transaction_id")
    val origin_transaction_id: String,
    @SerializedName("payment_id")
    val payment_id: String,
    @SerializedName("product_id")
    val product_id: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("transaction_id")
    val transaction_id: String,
)
