package app.model3

import com.google.gson.annotations.SerializedName

/**
 * An account typed on the login or register page and kept in the login history. Email accounts
 * carry country code 0.
 */
data class Account(
    @SerializedName("country_code") val countryCode: Int,
    @SerializedName("account") val account: String,
    @SerializedName("type") val typeCode: Int
) {
    /**
     * The account as the server takes it: "<country code>:<number>" for phones, the address for
     * email.
     */
    val accountName: String
        get() = if (typeCode == AccountType.Mobile.value) "$countryCode:$account" else account
}
