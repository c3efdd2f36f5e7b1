package app.order

import com.google.gson.annotations.SerializedName

/**
 * Holds the purchase id alongside its Google Play id.
 */
data class PurchaseDataModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("google_play_id")
    val google_play_id: String
)
