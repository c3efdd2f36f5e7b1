/*
 * Gson maps three integers from the single-letter keys l, s and p.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class NodePingPpAndroidConfigBean(
    @SerializedName("l")
    val l: Int,
    @SerializedName("s")
    val s: Int,
    @SerializedName("p")
    val p: Int,
)
