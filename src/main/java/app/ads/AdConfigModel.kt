/*
 * Gson model pairing an ad position name with its load rule.
 */
package app.ads

import com.google.gson.annotations.SerializedName

data class AdConfigModel(
    @SerializedName("position") val position: String,
    @SerializedName("rule") val rule: AdRuleModel
)
