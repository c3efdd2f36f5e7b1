/*
 * Gson model pairing a language with a name and an optional description, desc, which may be null.
 */
package app.node

import com.google.gson.annotations.SerializedName

data class NameInfoModel(
    @SerializedName("language") val language: String,
    @SerializedName("name") val name: String,
    @SerializedName("desc") val desc: String?,
)
