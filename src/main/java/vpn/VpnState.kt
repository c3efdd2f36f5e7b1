/*
 * Four states; only CONNECTED reports isCanStop true, all others default false.
 */
package vpn

/**
 * @Description: vpn 状态、回调监听
 */
enum class VpnState(private val canStop: Boolean = false) {
  CONNECTING, CONNECTED(canStop = true),

  DISCONNECT, DISCONNECTING;

  fun isCanStop(): Boolean {
    return canStop
  }
}
