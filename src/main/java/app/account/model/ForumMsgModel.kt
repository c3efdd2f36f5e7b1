/*
 * Gson model of one forum message. Status is its only mutable field. markSecondStatus sets it to 2
 * in place, and isStatusFirst compares it with the companion constants.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class ForumMsgModel(
    @SerializedName("content") val content: String,
    @SerializedName("created_at") val created_at: Int,
    @SerializedName("expired_at") val expired_at: Int,
    @SerializedName("id") val id: String,
    @SerializedName("member_id") val member_id: String,
    @SerializedName("params") val params: ForumMsgParamsModel,
    @SerializedName("status") var status: Int,
    @SerializedName("sub_type") val sub_type: Int,
    @SerializedName("title") val title: String,
    @SerializedName("type") val type: Int,
    @SerializedName("updated_at") val updated_at: Int,
    @SerializedName("username") val username: String,
) {
    /**
     * Any current status, even one other than 1 or 2, becomes 2.
     */
    fun markSecondStatus() {
        status = STATUS_SECOND
    }

    /**
     * False for any status other than 1, including 2.
     */
    fun isStatusFirst(): Boolean {
        return status == STATUS_FIRST
    }

    companion object {
        const val STATUS_FIRST = 1
        const val STATUS_SECOND = 2
    }
}
