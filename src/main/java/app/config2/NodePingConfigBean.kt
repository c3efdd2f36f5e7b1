/*
 * Gson nests the ap and pp sub-objects into their own bean types.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class NodePingConfigBean(
    @SerializedName("ap")
    val ap: NodePingApConfigBean,
    @SerializedName("pp")
    val pp: NodePingPpConfigBean,
)
