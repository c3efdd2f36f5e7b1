package speed

/**
 * The connector's own view of the speed VPN: its status, whether the current attempt came from
 * the user, and whether the free-user countdown of that attempt was passed.
 */
class SpeedStateHolder {
    var status: SpeedConnector.ConnectStatus = SpeedConnector.ConnectStatus.DISCONNECTED

    var fromUser: Boolean = false

    var countdownPassed: Boolean = false

    val isConnecting: Boolean
        get() = status == SpeedConnector.ConnectStatus.CONNECTING || status == SpeedConnector.ConnectStatus.RECONNECT
}
