/*
 * Gson-mapped heartbeat response: a required data string plus optional black list, white list, md5
 * and node id strings.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class HeartbeatResultModel(
    @SerializedName("data")
    val data: String,
    @SerializedName("black_list")
    val blackList: String?,
    @SerializedName("white_list")
    val whiteList: String?,
    @SerializedName("md5")
    val md5: String?,
    @SerializedName("node_id")
    val nodeId: String?
)
