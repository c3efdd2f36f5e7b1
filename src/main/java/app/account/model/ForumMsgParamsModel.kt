/*
 * Gson model for the parameters of a forum message, such as the post, comment and reply IDs, the
 * sender and the receiver.
 */
package app.account.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ForumMsgParamsModel(
    @SerializedName("avatar")
    val avatar: String,//头像
    @Expose
    @SerializedName("brief")
    val brief: String,//摘要
    @Expose
    @SerializedName("comment_id")
    val commentId: Int,
    @SerializedName("content")
    val content: String,
    @Expose
    @SerializedName("post_id")
    val postId: Int,//帖子ID
    @Expose
    @SerializedName("receiver_user_id")
    val receiverUserId: String,//接收人ID
    @Expose
    @SerializedName("reply_id")
    val replyId: Int,
    @Expose
    @SerializedName("sender_user_id")
    val senderUserId: String,//发送人ID
    @Expose
    @SerializedName("type")
    val type: Int,
    @Expose
    @SerializedName("sub_type")
    val subType: Int
)
