/*
 * The product's own id together with its Google Play product id.
 */
package app.order

import com.google.gson.annotations.SerializedName

data class PurchaseDataModel(
    @SerializedName("id")
    val productId: String,
    @SerializedName("google_play_id")
    val googleProductId: String
)
