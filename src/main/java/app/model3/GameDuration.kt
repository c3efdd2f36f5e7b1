package app.model3

import com.google.gson.annotations.SerializedName

/**
 * The game VIP period, both ends in epoch seconds; 0 when the account never had one.
 */
data class GameDuration(
    @SerializedName("start_at") val startAt: Long,
    @SerializedName("expire_at") val expireAt: Long
)
