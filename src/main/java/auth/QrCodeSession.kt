/*
 * Models a QR-code login session read by Gson, with SerializedName mapping each snake_case JSON
 * key to a property.
 */
package auth

import com.google.gson.annotations.SerializedName

data class QrCodeSession(
    @SerializedName("device_code")
    val deviceCode: String,
    @SerializedName("expired_at")
    val expiredAt: Int,
    @SerializedName("id")
    val id: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("token")
    val token: String
){
    /**
     * Replaces the generated data-class string with its own label.
     */
    override fun toString(): String {
        return "QRCodeMode(deviceCode=$deviceCode, expired_at=$expiredAt, id=$id, platform=$platform, token=$token)"
    }
}
