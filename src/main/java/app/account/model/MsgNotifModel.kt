/*
 * Gson model for a notification message.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

/**
 * id, memberId, params and username are nullable, while expiredAt is an Int unlike the Long
 * timestamps; Gson fills fields by reflection, so absent non-null fields can still arrive as null.
 */
data class MsgNotifModel(
    @SerializedName("content")
    val content: String,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("expired_at")
    val expiredAt: Int,
    @SerializedName("id")
    val id: String?,
    @SerializedName("member_id")
    val memberId: String?,
    @SerializedName("params")
    val params: String?,
    @SerializedName("status")
    val status: Int,
    @SerializedName("sub_type")
    val subType: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("updated_at")
    val updatedAt: Long,
    @SerializedName("username")
    val username: String?
)
