/*
 * Describes one device from JSON: its code, model and platform, and its last login time as a Long.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class DeviceModel(
        @SerializedName("device_code")
        val deviceCode: String,

        @SerializedName("device_model")
        val deviceModel: String,

        @SerializedName("last_login_at")
        val lastLoginAt: Long,

        @SerializedName("platform")
        val platform: String,
)
