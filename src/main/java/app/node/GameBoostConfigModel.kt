package app.node

import app.util.decryptPrivate

data class GameBoostConfigModel(
    @gb.c("black_list") val black_list: String,
    @gb.c("data") val data: String,
    @gb.c("ip") val ip: String,
    @gb.c("game") val game: GameInfoModel,
    @gb.c("md5") val md5: String,
    @gb.c("node_id") val node_id: String,
    @gb.c("proxy_mode") val proxy_mode: String,
    @gb.c("white_list") val white_list: String,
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
