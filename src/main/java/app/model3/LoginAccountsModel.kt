/*
 * Gson-mapped record holding a login token, its account and an update time.
 */
package app.model3

import com.google.gson.annotations.SerializedName

data class LoginAccountsModel(
    @SerializedName("token") val token: String,
    @SerializedName("account") val accountValue: UserModel,
    @SerializedName("updateTime") val updateTime: Long = System.currentTimeMillis()
)
