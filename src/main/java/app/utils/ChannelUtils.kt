/*
 * Looks up the channel name stored under the CHANNEL meta-data key of the app's own manifest
 * entry, falling back to DEFAULT_CHANNEL, and compares it with CHANNEL_GOOGLE_PLAY.
 */
package app.utils

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtils {
    const val DEFAULT_CHANNEL = "official"

    const val CHANNEL_GOOGLE_PLAY = "gp"

    const val CHANNEL_OFFICIAL = "official"

    fun getChannel(context: Context?): String {
        if (context == null) return DEFAULT_CHANNEL
        return try {
            val metaData = context.packageManager
                .getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                ).metaData
            // A null meta-data bundle throws here, and the catch returns the default.
            metaData.get("CHANNEL")?.toString() ?: DEFAULT_CHANNEL
        } catch (e: Exception) {
            DEFAULT_CHANNEL
        }
    }

    fun isGooglePlay(context: Context?): Boolean {
        return getChannel(context) == CHANNEL_GOOGLE_PLAY
    }
}
