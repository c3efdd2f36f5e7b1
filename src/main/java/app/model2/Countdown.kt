/*
 * Gson-mapped entry holding id, key and name strings, plus a value that may be null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class Countdown(
    @SerializedName("id")
    val id: String,
    @SerializedName("key")
    val key: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String?
)
