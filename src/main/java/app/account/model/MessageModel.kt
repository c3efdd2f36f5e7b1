/*
 * Gson model for one user message, implementing Serializable so whole instances can be serialized.
 */
package app.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only status is a var, so a message's read state can be changed in place without copying.
 */
data class MessageModel(
    @SerializedName("content")
    val content: String,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("id")
    val id: String,
    @SerializedName("member_id")
    val memberId: String,
    @SerializedName("status")
    var status: Int,//消息已读状态：1.未读；2.已读
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: Int,//消息类型：1.系统消息；2.论坛消息
    @SerializedName("updated_at")
    val updatedAt: Long,
    @SerializedName("username")
    val username: String,
    @SerializedName("params")
    val params: String?,
) : Serializable {
    /**
     * These constants match the numeric codes documented on the type and status fields, so
     * comparisons can use names instead of raw numbers.
     */
    companion object {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2

        const val STATUS_ONE = 1
        const val STATUS_TWO = 2
    }
}
