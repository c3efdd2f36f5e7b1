/*
 * Gson model for one ad entry: provider type key and unit id.
 */
package app.ads

import com.google.gson.annotations.SerializedName

data class AdLoadDataModel(
    @SerializedName("type") val type: String,
    @SerializedName("id") val id: String,
)
