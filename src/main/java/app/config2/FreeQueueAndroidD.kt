/*
 * Gson maps three single-letter JSON keys onto two integers and a boolean.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class FreeQueueAndroidD(
    @SerializedName("s")
    val s: Int,
    @SerializedName("l")
    val l: Int,
    @SerializedName("v")
    val v: Boolean,
)
