/*
 * Gson maps the JSON keys delay and node_id onto this data class, keeping both values as strings.
 */
package app.node2

import com.google.gson.annotations.SerializedName

data class NodePingModel(
    @SerializedName("delay")
    val delay: String,
    @SerializedName("node_id")
    val node_id: String,
)
