package auth

import gb.c

data class QrCodeSession(
    @c("device_code")
    val deviceCode: String,
    @c("expired_at")
    val expiredAt: Int,
    @c("id")
    val id: String,
    @c("platform")
    val platform: String,
    @c("token")
    val token: String
){
    override fun toString(): String {
        // Output is labelled QRCodeMode and uses expired_at, not the class or property names.
        return "QRCodeMode(deviceCode=$deviceCode, expired_at=$expiredAt, id=$id, platform=$platform, token=$token)"
    }
}
