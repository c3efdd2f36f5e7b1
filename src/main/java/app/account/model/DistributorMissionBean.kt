/*
 * Gson model of a distributor mission's numeric level and name.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class DistributorMissionBean(
    @SerializedName("level")
    val level: Int,
    @SerializedName("name")
    val name: String
)
