/*
 * Gson maps two boolean flags, keyed android and android_game.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class NodePingApConfigBean(
    @SerializedName("android")
    val android: Boolean,
    @SerializedName("android_game")
    val android_game: Boolean,
)
