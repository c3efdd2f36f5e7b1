/*
 * Gson model holding a wallet amount as a whole number.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class DistributorWallet(
    @SerializedName("amount")
    val amount: Int,
)
