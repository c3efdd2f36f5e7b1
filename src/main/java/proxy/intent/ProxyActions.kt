package proxy.intent

import app.proxy.manager.ProxyManager

/**
 * Actions are built on first access of this object from ProxyManager.instance.packageName2, which
 * must be ready by then; the strings do not change afterwards. If packageName2 is "com.x",
 * ACTION_PROXY_STARTED is "com.x.intent.action.PROXY_STARTED".
 */
object ProxyActions {
    /**
     * Unlike the others, this action has no ".intent" segment.
     */
    val ACTION_PROVIDE_URL = ProxyManager.instance.packageName2 + ".action.PROVIDE_URL"
    val ACTION_PROXY_RECREATED = ProxyManager.instance.packageName2 + ".intent.action.PROXY_RECREATED"
    val ACTION_PROXY_SERVICE = ProxyManager.instance.packageName2 + ".intent.action.PROXY_SERVICE"
    val ACTION_PROXY_STARTING = ProxyManager.instance.packageName2 + ".intent.action.PROXY_STARTING"
    val ACTION_PROXY_STARTED = ProxyManager.instance.packageName2 + ".intent.action.PROXY_STARTED"
    val ACTION_PROXY_STOPPED = ProxyManager.instance.packageName2 + ".intent.action.PROXY_STOPPED"
    val ACTION_PROXY_REQUEST_STOP = ProxyManager.instance.packageName2 + ".intent.action.PROXY_REQUEST_STOP"
    val ACTION_PROXY_REQUEST_RELOAD = ProxyManager.instance.packageName2 + ".intent.action.PROXY_REQUEST_RELOAD"
    val ACTION_PROXY_REQUEST_GAME_STOP = ProxyManager.instance.packageName2 + ".intent.action.PROXY_REQUEST_GAME_STOP"
    val ACTION_PROXY_REQUEST_GAME_RELOAD = ProxyManager.instance.packageName2 + ".intent.action.PROXY_REQUEST_GAME_RELOAD"
    val ACTION_PROXY_REQUEST_CLOSE = ProxyManager.instance.packageName2 + ".intent.action.PROXY_REQUEST_CLOSE"
    /**
     * Each getter returns the matching field unchanged.
     */
    fun getActionProvideUrl(): String {
        return ACTION_PROVIDE_URL
    }

    fun getActionRecreated(): String {
        return ACTION_PROXY_RECREATED
    }

    fun getActionService(): String {
        return ACTION_PROXY_SERVICE
    }

    fun getActionStarting(): String {
        return ACTION_PROXY_STARTING
    }

    fun getActionStarted(): String {
        return ACTION_PROXY_STARTED
    }

    fun getActionStopped(): String {
        return ACTION_PROXY_STOPPED
    }

    fun getActionRequestStop(): String {
        return ACTION_PROXY_REQUEST_STOP
    }

    fun getActionRequestReload(): String {
        return ACTION_PROXY_REQUEST_RELOAD
    }

    fun getActionRequestGameStop(): String {
        return ACTION_PROXY_REQUEST_GAME_STOP
    }

    fun getActionRequestGameReload(): String {
        return ACTION_PROXY_REQUEST_GAME_RELOAD
    }

    fun getActionRequestClose(): String {
        return ACTION_PROXY_REQUEST_CLOSE
    }

    /**
     * Keys are compile-time constants without the package prefix, so reading them does not
     * initialize ProxyManager.
     */
    const val KEY_UUID = "uuid"
    const val KEY_NAME = "name"
    const val KEY_STOP_REASON = "stop_reason"
    const val KEY_PROXY_MODE = "proxy_mode"

    const val KEY_PROXY_INTAP_VIDEO = "proxy_intap_video"
    const val KEY_PROXY_INTAP_GAME = "proxy_intap_game"
}
