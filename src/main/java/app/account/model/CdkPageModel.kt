/*
 * Wraps one page of CdkModel rows with its page number and total count.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class CdkPageModel(
        @SerializedName("page")
        val page: Int,

        @SerializedName("rows")
        val rows: List<CdkModel>,

        @SerializedName("total")
        val total: Int
)
