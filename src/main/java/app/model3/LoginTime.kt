package app.model3

import com.google.gson.annotations.SerializedName

/**
 * The last login: time in epoch seconds and the address it came from.
 */
data class LoginTime(
    @SerializedName("time") val time: Long,
    @SerializedName("ip") val ip: String
)
