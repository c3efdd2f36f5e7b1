/*
 * Gson model of one page of forum messages, with the total count and the unread count.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class ForumMsgPageModel(
    @SerializedName("page") val page: Int,
    @SerializedName("rows") val rows: List<ForumMsgModel>,
    @SerializedName("total") val total: Int,
    @SerializedName("un_read") val un_read: Int,
)
