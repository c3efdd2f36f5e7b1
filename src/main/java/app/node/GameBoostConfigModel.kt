/*
 * Gson model of a game boost config. Its ip field holds an encrypted host:port string that
 * getHostPort decodes.
 */
package app.node

import com.google.gson.annotations.SerializedName

import app.util.decryptPrivate

data class GameBoostConfigModel(
    @SerializedName("black_list") val blackListValue: String,
    @SerializedName("data") val dataValue: String,
    @SerializedName("ip") val ip: String,
    @SerializedName("game") val game: GameInfoModel,
    @SerializedName("md5") val md5: String,
    @SerializedName("node_id") val nodeIdValue: String,
    @SerializedName("proxy_mode") val proxyModeValue: String,
    @SerializedName("white_list") val whiteListValue: String,
) {
    fun getHostPort(): Pair<String, Int>? {
        return try {
            ip.decryptPrivate().split(":").let { it ->
                if (it.size < 2)
                    null
                else
                    Pair(it.first(), it[1].toInt())
            }
        } catch (e: Exception) {
            null
        }
    }
}
