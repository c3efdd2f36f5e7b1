/*
 * Gson reads a single url string from the JSON key url.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class MainTabVIPIcon(
    @SerializedName("url")
    val url: String,
)
