package app.node

import com.google.gson.annotations.SerializedName

import app.util.decryptPrivate

data class GameBoostConfigModel(
    @SerializedName("black_list") val black_list: String,
    @SerializedName("data") val data: String,
    @SerializedName("ip") val ip: String,
    @SerializedName("game") val game: GameInfoModel,
    @SerializedName("md5") val md5: String,
    @SerializedName("node_id") val node_id: String,
    @SerializedName("proxy_mode") val proxy_mode: String,
    @SerializedName("white_list") val white_list: String,
) {
    fun getHostPort(): Pair<String, Int>? {
        return try {
            decryptPrivate(ip).split(":").let { it ->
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
