/*
 * Gson model that pairs a distributor's mission with their wallet.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class DistributorEdgesBean(
    @SerializedName("distributor_mission")
    val distributor_mission: DistributorMissionBean,
    @SerializedName("wallet")
    val wallet: DistributorWallet
)
