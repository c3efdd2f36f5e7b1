/*
 * Keeps launch bookkeeping in the key-value store: a one-time install time and install version
 * code, a running launch counter, the latest version code and a proxy-reset flag. The readers
 * depend on the writers: isFirstLaunch needs incrementLaunchTimes to have run, and isNewInstall
 * needs recordInstallTime to have run.
 */
package app.config

import app.prefs.KvStore
import app.util2.DateFormatter
import com.lib.base.BaseApp

/** 应用启动状态管理，记录安装/版本/启动次数等信息 */
object AppLaunchState {

    /** 记录安装时间（仅首次写入） */
    fun recordInstallTime() {
        // The read default is 0, so any stored nonzero time counts as already recorded and is
        // never overwritten.
        if (getInstallTime() != 0L) return
        KvStore.putLong("key_app_install_time", System.currentTimeMillis())
    }

    /** 记录安装版本号（仅首次写入） */
    fun recordInstallVersionCode() {
        // The read default is -1, so only a stored code above 0 blocks a rewrite.
        if (getInstallVersionCode() > 0) return
        val versionCode = BaseApp.app.versionCode()
        KvStore.putInt("key_app_install_version_code", versionCode)
    }

    /** 判断是否首次启动（启动次数 ≤ 1） */
    fun isFirstLaunch(): Boolean = getLaunchTimes() <= 1

    /** 获取安装时间戳 */
    fun getInstallTime(): Long = KvStore.getLong("key_app_install_time", 0)

    /** 获取安装版本号，默认 -1 */
    fun getInstallVersionCode(): Int = KvStore.getInt("key_app_install_version_code", -1)

    /** 判断是否为当天新安装 */
    fun isNewInstall(): Boolean = DateFormatter.isToday(getInstallTime())

    /** 获取应用启动次数 */
    fun getLaunchTimes(): Int = KvStore.getInt("key_config_launch_times", 0)

    /** 启动次数 +1 */
    fun incrementLaunchTimes() {
        // A missing key reads as 0, so the first call stores 1, which isFirstLaunch still treats
        // as a first launch.
        val times = getLaunchTimes()
        KvStore.putInt("key_config_launch_times", times + 1)
    }

    /** 记录当前版本号 */
    fun recordVersionCode() {
        // Unlike recordInstallVersionCode, this overwrites on every call.
        val versionCode = BaseApp.app.versionCode()
        KvStore.putInt("key_version_code", versionCode)
    }

    /** 是否需要重置代理，默认 false */
    fun isResetProxy(): Boolean = KvStore.getBoolean("key_reset_apps_proxy", false)

    /** 标记是否需要重置代理 */
    fun setResetProxy(reset: Boolean) {
        KvStore.putBoolean("key_reset_apps_proxy", reset)
    }
}
