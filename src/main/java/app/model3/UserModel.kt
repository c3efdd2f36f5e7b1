/*
 * Holds one user's account and profile data as read from JSON, with each property bound to its
 * JSON key by a SerializedName annotation, so the Kotlin names can differ from the keys. The VIP,
 * game, invite and login fields carry account status, while the var properties (avatar, nickname,
 * gender, sign, privateStatus) can be reassigned after parsing.
 */
package app.model3

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, its equality, hashCode and copy cover every constructor property, so two
 * users with equal fields compare equal, and copy can make an edited profile that keeps the
 * read-only fields unchanged. Only durationValue, nickname and sign accept null.
 */
data class UserModel(

    @SerializedName("avatar")
    var avatar:String,


    @SerializedName("channel_id")
    val channel_id: String,
    @SerializedName("created_at")
    val timestampValue: Long,
    @SerializedName("device_code")
    val device_code: String,
    @SerializedName("duration")
    val durationValue: Duration2?,
    @SerializedName("email")
    val emailValue: String,
    @SerializedName("id")
    val idValue: String,
    @SerializedName("invite_count")
    val invite_count: Int,
    @SerializedName("invite_uid")
    val invite_uid: String,
    @SerializedName("is_expired")
    val isExpiredValue: Boolean,
    @SerializedName("is_guest")
    val isGuestValue: Boolean,
    @SerializedName("is_vip")
    val is_vip: Boolean,
    @SerializedName("is_paid")
    val is_paid: Boolean,
    @SerializedName("last_login_at")
    val last_login_at: LoginTime,
    @SerializedName("last_login_ip")
    val last_login_ip: String,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("mobile_code")
    val mobileCode: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("promoter_status")
    val promoter_status: Int,
    @SerializedName("register_ip")
    val register_ip: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("updated_at")
    val updated_at: Int,
    @SerializedName("username")
    val username: String,
    @SerializedName("is_show_nuclear")
    val is_show_nuclear: Boolean,
    @SerializedName("game_duration")
    val gameDuration: GameDuration,
    @SerializedName("is_game_expired")
    val is_game_expired: Boolean,
    @SerializedName("is_game_vip")
    val isGameVip: Boolean,
    @SerializedName("vip_level")
    val vipLevel: Int,

    @SerializedName("nickname")
    var nickname: String?,


    @SerializedName("gender")
    var gender: Int  ,

    @SerializedName("sign")
    var sign: String?,


    @SerializedName("private_status")
    var privateStatus: Int
)
