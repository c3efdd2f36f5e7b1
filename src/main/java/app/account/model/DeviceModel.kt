package app.account.model

import com.google.gson.annotations.SerializedName

/**
 * One device entry; last_login_at stays a raw Long, unconverted.
 */
data class DeviceModel(
        @SerializedName("device_code")
        val device_code: String,

        @SerializedName("device_model")
        val device_model: String,

        @SerializedName("last_login_at")
        val last_login_at: Long,

        @SerializedName("platform")
        val platform: String,
)
