/*
 * Gson wraps the android sub-object in a NodePingPpAndroidConfigBean.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class NodePingPpConfigBean(
    @SerializedName("android")
    val android: NodePingPpAndroidConfigBean,
)
