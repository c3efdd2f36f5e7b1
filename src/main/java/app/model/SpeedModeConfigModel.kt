package app.model

import com.google.gson.annotations.SerializedName

/**
 * The speed-mode config of GET v2/light_mode/mode: whether light mode is on, and its mode id.
 * defaultFlag marks a config made on the device when the server gave none.
 */
data class SpeedModeConfigModel(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("mode_id") val modeId: Int,
    @SerializedName("default_flag") val defaultFlag: Boolean = false,
) {
    fun isDefaultFlagValue(): Boolean = defaultFlag
}
