/*
 * Gson model for one page of a paged message list.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

/**
 * rows holds this page only, while total counts every message across pages.
 */
data class MessagePageModel(
    @SerializedName("page")
    val page: Int,
    @SerializedName("rows")
    val rows: ArrayList<MessageModel>,
    @SerializedName("total")
    val total: Int,
    @SerializedName("un_read")
    var unRead: Int = 0
)
