/*
 * Static helpers, reached through the companion ScreenHelper, for screen and status-bar sizes, for
 * the current process, and for launching another app or this app's settings page. Screen size uses
 * window metrics from Android 11 and the display's real metrics before that. The process name
 * comes from Application from Android 9 and from the running-process list before that. Each method
 * stands alone, with no shared state and no call order.
 */
package app.util2

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * 屏幕、进程与应用相关工具
 */
class DisplayUtils {

    companion object ScreenHelper {

        /**
         * 屏幕宽高（px），first 为宽，second 为高
         */
        fun getScreenSize(context: Context): Pair<Int, Int> {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // From Android 11 the current window's bounds are measured, and these can be smaller
            // than the display in split-screen. Before that, getRealMetrics gives the full
            // display, system bars included.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val bounds = windowManager.currentWindowMetrics.bounds
                Pair(bounds.width(), bounds.height())
            } else {
                val metrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getRealMetrics(metrics)
                Pair(metrics.widthPixels, metrics.heightPixels)
            }
        }

        /**
         * 状态栏高度（px），取不到时为 0
         */
        @SuppressLint("DiscouragedApi", "InternalInsetResource")
        fun getStatusBarHeight(context: Context): Int {
            // The dimension is looked up by name among the platform's resources. An id of zero
            // means this system does not define it.
            val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
        }

        /**
         * 当前进程是否为主进程（进程名与包名相同）
         */
        fun isMainProcess(context: Context): Boolean {
            // A null process name never equals the package name, so an unknown process counts as
            // not main.
            return context.packageName == currentProcessName(context)
        }

        private fun currentProcessName(context: Context): String? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Application.getProcessName()
            }
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val pid = Process.myPid()
            // This pid is matched in the running-process list; a null list or no match yields
            // null.
            return am?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
        }

        /**
         * 按包名启动应用；包名为空或没有启动入口时不做任何事
         */
        fun launchApp(context: Context, packageName: String?) {
            if (packageName.isNullOrEmpty()) return
            val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
            // NEW_TASK lets a non-activity context start the other app.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * 打开本应用的系统设置页
         */
        fun openAppSettings(context: Context) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Throws PackageManager.NameNotFoundException when the package is not installed.
         */
        fun getApplicationInfo(packageManager: PackageManager, packageName: String): ApplicationInfo {
            return packageManager.getApplicationInfo(packageName, 0)
        }
    }
}
