package app.config2

import com.google.gson.annotations.SerializedName

/**
 * The newest app version (GET version). isShow false means no update prompt unless the check was
 * forced; below minRunVersion the update is compulsory.
 */
data class VersionModel(
    @SerializedName("versionCode")
    val versionCode: Int,
    @SerializedName("versionName")
    val versionName: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("minRunVersion")
    val minRunVersion: Int,
    @SerializedName("isShow")
    val isShow: Boolean,
)
