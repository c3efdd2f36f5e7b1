/*
 * Reads and writes one profile.ini text file. It lives in the external cache dir while
 * ProxyManager reports debug and in filesDir otherwise, so a profile written in one mode is not
 * seen in the other.
 */
package app.util3

import android.content.Context
import app.proxy.manager.ProxyManager
import java.io.File

object ProfileStorage {

    private const val PROFILE_FILE_NAME = "profile.ini"

    fun readProfile(context: Context): String? {
        return try {
            val dir = if (ProxyManager.instance.isDebug) {
                context.externalCacheDir
            } else {
                context.filesDir
            }

            try {
                // dir!! throws when externalCacheDir is null; that case and a missing file both
                // end in a printed stack trace and a null result.
                File(dir!!.absolutePath + "/${PROFILE_FILE_NAME}").readText()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    fun writeProfile(context: Context, profile: String) {
        val dir = if (ProxyManager.instance.isDebug) {
            context.externalCacheDir
        } else {
            context.filesDir
        }
        try {
            // Replaces any earlier profile; failures are only printed.
            File(dir!!.absolutePath + "/${PROFILE_FILE_NAME}").writeText(profile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
