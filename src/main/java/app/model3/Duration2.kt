package app.model3

import com.google.gson.annotations.SerializedName

/**
 * A VIP period as the server sends it, both ends in epoch seconds.
 */
data class Duration2(
    @SerializedName("start_at") val startAt: Long,
    @SerializedName("expire_at") val expireAt: Long
)
