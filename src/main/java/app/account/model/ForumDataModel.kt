/*
 * Gson model of a user's forum counts and permission. The format helpers turn counts into display
 * text.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class ForumDataModel(
    @SerializedName("followee") val followee: Int,
    @SerializedName("follower") val follower: Int,
    @SerializedName("has_new_follower") val has_new_follower: Boolean,
    @SerializedName("post") val post: Int,
    @SerializedName("permission") val permission: Int,
) {

    /**
     * Negative counts show as "--". For example, -1 gives "--" and 0 gives "0". The follower and
     * post helpers below follow the same rule.
     */
    fun formatFollowee(): String {
        return if (followee < 0) "--" else followee.toString()
    }

    fun formatFollower(): String {
        return if (follower < 0) "--" else follower.toString()
    }

    fun formatPost(): String {
        return if (post < 0) "--" else post.toString()
    }

    /**
     * Only permission 2 returns true.
     */
    fun hasFullPermission(): Boolean {
        return permission == 2
    }
}
