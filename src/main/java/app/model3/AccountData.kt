package app.model3

import com.google.gson.annotations.SerializedName

/**
 * What register, login and code validation return: the session token and the user it belongs to.
 */
data class AccountData(
    @SerializedName("token") val token: String,
    @SerializedName("user") val user: UserModel
)
