/*
 * Gson model of one game: the constructor holds the serialized fields, including its GameTag list,
 * and the body adds two mutable flags.
 */
package app.node

import com.google.gson.annotations.SerializedName

class GameInfoModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("des") val des: String,
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("launch_url") val launch_url: String,
    @SerializedName("schema") val schema: String,

    @SerializedName("mode") val mode: List<GameTag>,
    @SerializedName("is_compatible") val isCompatible: Boolean,
    @SerializedName("tip") val tip: String?,
    @SerializedName("tip_url") val tipUrl: String?,
    @SerializedName("update_at") val updateAt: Long?,
) {
    /**
     * Declared outside the constructor, so isInstalled and selected start false on each new
     * instance and can be changed after construction.
     */
    var isInstalled = false;

    var selected = false;

    companion object {
        const val DEFAULT_MODE = "11010"
    }
}
