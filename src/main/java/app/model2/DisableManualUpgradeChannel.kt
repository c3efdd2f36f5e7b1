/*
 * Wraps a single nullable string read from the JSON "value" key.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class DisableManualUpgradeChannel(
    @SerializedName("value")
    val value: String?
)
