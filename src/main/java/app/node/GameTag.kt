/*
 * Gson model of one tag of a game, with a display name and an integer position.
 */
package app.node

import com.google.gson.annotations.SerializedName

class GameTag(
    @SerializedName("tag") val tag: String,
    @SerializedName("name") val name: String,
    @SerializedName("position") val position: Int
)
