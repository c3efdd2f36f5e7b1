/*
 * Gson rule model: ordered ad entries plus a local flag.
 */
package app.ads

import com.google.gson.annotations.SerializedName

data class AdRuleModel(
    @SerializedName("data") val data: List<AdLoadDataModel>?,
    @SerializedName("local") val local: Boolean
)
