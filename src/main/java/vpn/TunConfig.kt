package vpn

/**
 * @Description: Tun 配置
 */
@ConsistentCopyVisibility
data class TunConfig internal constructor(
        private val tunEncrypt: Boolean = true,
        private val debug: Boolean = false,
        private val tunLogLevel: String = "silent",
        private val tunLogPath: String = "",
        private val includeSystemRoute: Boolean = false,
        private val romVpnWorkaround: Boolean = true,
) {
  /**
   * includeSystemRoute keeps the app's own traffic on the system route (its package is left out of
   * the tunnel); romVpnWorkaround ends the tunnel process when the tunnel disconnects.
   * Properties are private; these getters expose them, while the constructor and copy stay
   * internal to the module.
   */
  fun isDebug(): Boolean {
    return debug
  }

  fun isDisableOwner(): Boolean {
    return includeSystemRoute
  }

  fun isExitProcess(): Boolean {
    return romVpnWorkaround
  }

  fun isTunEncrypt(): Boolean {
    return tunEncrypt
  }

  // 添加 getter 方法
  fun getLogLevel(): String {
    return tunLogLevel
  }

  fun getLogPath(): String {
    return tunLogPath
  }
}
