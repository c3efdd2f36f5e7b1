/*
 * Holds three integer counts that Gson reads from the appeal, cdk and message keys.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class BadgeModel(
        @SerializedName("appeal")
        val appeal: Int,

        @SerializedName("cdk")
        var cdk: Int,

        @SerializedName("message")
        var message: Int
)
