/*
 * Maps one code record from JSON through Gson. Its time values are Long numbers, and status and
 * type are plain integers.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class CdkModel(
        @SerializedName("code")
        val code: String,

        @SerializedName("duration")
        val duration: Long,

        @SerializedName("exchanged_at")
        val exchanged_at: Long,

        @SerializedName("expired_at")
        val expired_at: Long,

        @SerializedName("id")
        val id: String,

        @SerializedName("member_id")
        val member_id: String?,

        @SerializedName("owner_id")
        val owner_id: String?,

        @SerializedName("name")
        val name: String?,

        @SerializedName("order_id")
        val order_id: String?,

        @SerializedName("start_at")
        val start_at: Long,

        @SerializedName("status")
        val status: Int,

        @SerializedName("type")
        val type: Int
)
