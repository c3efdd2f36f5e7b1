package app.config2

import com.google.gson.annotations.SerializedName

/**
 * The register gift duration as ConfigManager.parseVersion decodes it: detail.version, such as
 * "7d" (a number and a unit).
 */
data class VersionResponse(
    @SerializedName("detail")
    val detail: Detail?,
) {
    data class Detail(
        @SerializedName("version")
        val version: String?,
    )
}
