/*
 * Holds two Int fields and one Boolean, read from the JSON keys s, l and v.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class FreeQueueAndroidD(
    @SerializedName("s")
    val s: Int,
    @SerializedName("l")
    val l : Int,
    @SerializedName("v")
    val v: Boolean,
)
