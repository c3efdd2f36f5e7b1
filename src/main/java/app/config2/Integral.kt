/*
 * Gson reads the android JSON key as a string, defaulting to empty.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class Integral(
    @SerializedName("android")
    val android: String = ""
)
