package app.config2

import com.google.gson.annotations.SerializedName

/**
 * The register_gift_duration entry of ConfigModel; ConfigManager.parseVersion reads value.
 */
data class VersionInfo(
    @SerializedName("value")
    val value: String?,
)
