package app.config2

import com.google.gson.annotations.SerializedName

/**
 * The urls entry of ConfigModel; value is the JSON text of ConfigUrl.
 */
data class Urls(
    @SerializedName("value")
    val value: String?,
)
