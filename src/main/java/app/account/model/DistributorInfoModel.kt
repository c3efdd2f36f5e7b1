/*
 * Gson model of distributor info: an optional distributor record plus cumulative and monthly
 * earnings as whole numbers.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class DistributorInfoModel(@SerializedName("distributor")
                                val distributor: Distributor?,
                                @SerializedName("cumulative_income")
                                val cumulative_income: Int,
                                @SerializedName("monthly_earnings")
                                val monthly_earnings: Int
)
