/*
 * Gson reads one non-null string from the JSON key value.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class Nd(
    @SerializedName("value")
    val value: String,
)
