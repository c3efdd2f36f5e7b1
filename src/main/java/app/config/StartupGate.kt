/*
 * Decides visibility from the remote banner config and the launch history, and flags install
 * version codes that fall outside a fixed range.
 */
package app.config

/** 启动门控 */
object StartupGate {

    /**
     * 判断当前设备是否有资格可见。
     */
    fun isEligible(): Boolean {
        // Without banner config, only installs from an earlier day pass. With it, a same-day
        // install needs firstDayShow, and also firstLaunchShow on the first launch.
        val config = RemoteConfig.instance.bannerConfig ?: return !AppLaunchState.isNewInstall()
        if (!AppLaunchState.isNewInstall()) return true
        return config.firstDayShow && (!AppLaunchState.isFirstLaunch() || config.firstLaunchShow)
    }

    /**
     * 安装版本号不在 [79, 10000) 范围内时返回 true。
     */
    fun isVersionExcluded(): Boolean {
        val code = AppLaunchState.getInstallVersionCode()
        // The -1 default for a missing code counts as excluded.
        return !(79 <= code && code < 10000)
    }
}
