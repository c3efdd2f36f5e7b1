/*
 * Reports whether an entry in ActivityManager's running app process list has exactly the given
 * process name; a missing service or a null list gives false.
 */
package app.util2

import android.app.ActivityManager
import android.content.Context

object ProcessUtils {
    /**
     *  根据进程名判断进程是否在运行
     */
    fun isProcessRunning(context: Context, processName: String) : Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val runningProcessInfo = am?.runningAppProcesses ?: return false
        for (item in runningProcessInfo) {
            if (processName == item.processName) {
                return true
            }
        }
        return false
    }
}
