package app.config2

import com.google.gson.annotations.SerializedName

/**
 * The policy_last_update_time entry of ConfigModel; value is the time in seconds, as text.
 */
data class TimeoutInfo(
    @SerializedName("value")
    val value: String?,
)
