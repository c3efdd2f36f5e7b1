/*
 * Logging facade that writes to Logcat only when ProxyManager.instance.isDebug is true; log, d and
 * debug all go to logDebug, and info goes to logInfo.
 */
package app.util3

import android.util.Log
import app.proxy.manager.ProxyManager

object Logger {

    /**
     * Read once, when Logger is first used, so later changes to the flag are not seen.
     */
    private val debugEnabled = ProxyManager.instance.isDebug

    fun logDebug(tag: String?, message: String?) {
        if (debugEnabled) {
            // message!! throws NullPointerException for a null message, but only while debug is
            // on; when it is off, nulls are ignored.
            Log.d(tag, message!!)
        }
    }

    fun logInfo(tag: String?, message: String?) {
        if (debugEnabled) {
            Log.i(tag, message!!)
        }
    }

    fun log(tag: String?, message: String?) = logDebug(tag, message)

    fun d(tag: String?, message: String?) = logDebug(tag, message)

    fun debug(tag: String?, message: String?) = logDebug(tag, message)

    fun info(tag: String?, message: String?) = logInfo(tag, message)
}
