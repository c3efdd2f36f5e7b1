/*
 * Gson-mapped name and optional description for the locale given in language.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class NameInfoModel(
    @SerializedName("language") val language: String,
    @SerializedName("name") val name: String,
    @SerializedName("desc") val desc: String?,
)
