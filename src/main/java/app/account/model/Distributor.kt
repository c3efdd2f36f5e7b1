/*
 * Holds a distributor's nickname and project id, with edges nullable when none is given.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class Distributor(
        @SerializedName("nickname")
        val nickname: String,

        @SerializedName("project_id")
        val project_id: String,

        @SerializedName("edges")
        val edges: DistributorEdgesBean?
)
