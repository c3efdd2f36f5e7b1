package app.node

class GameInfoModel(
    @gb.c("id") val id: String,
    @gb.c("name") val name: String,
    @gb.c("des") val des: String,
    @gb.c("icon_url") val icon_url: String,
    @gb.c("launch_url") val launch_url: String,
    @gb.c("schema") val schema: String,

    @gb.c("mode") val mode: List<GameTag>,
    @gb.c("is_compatible") val compatible: Boolean,
    @gb.c("tip") val tip: String?,
    @gb.c("tip_url") val tipUrl: String?,
    @gb.c("update_at") val updateAt: Long?,
) {
    var installed = false;

    var selected = false;

    companion object {
        const val DEFAULT_MODE = "11010"
    }
}
