/*
 * Holds the intent action names and extra keys for the proxy, with every action prefixed by the
 * package name taken from ProxyManager.instance, so callers sharing this object agree on the exact
 * strings.
 */
package proxy.intent

import app.proxy.manager.ProxyManager

/**
 * Actions are built on first access of this object from ProxyManager.instance.packageName, which
 * must be ready by then; the strings do not change afterwards. If packageName2 is "com.x",
 * ACTION_PROXY_STARTED is "com.x.intent.action.PROXY_STARTED".
 */
object ProxyActions {
    /**
     * Unlike the other actions, this one has no .intent segment and ends in .action.PROVIDE_URL,
     * so any matcher must use this exact spelling.
     */
    val ACTION_PROVIDE_URL = ProxyManager.instance.packageName + ".action.PROVIDE_URL"
    val ACTION_PROXY_RECREATED = ProxyManager.instance.packageName + ".intent.action.PROXY_RECREATED"
    val ACTION_PROXY_SERVICE = ProxyManager.instance.packageName + ".intent.action.PROXY_SERVICE"
    val ACTION_PROXY_STARTING = ProxyManager.instance.packageName + ".intent.action.PROXY_STARTING"
    val ACTION_PROXY_STARTED = ProxyManager.instance.packageName + ".intent.action.PROXY_STARTED"
    val ACTION_PROXY_STOPPED = ProxyManager.instance.packageName + ".intent.action.PROXY_STOPPED"
    val ACTION_PROXY_REQUEST_STOP = ProxyManager.instance.packageName + ".intent.action.PROXY_REQUEST_STOP"
    val ACTION_PROXY_REQUEST_RELOAD = ProxyManager.instance.packageName + ".intent.action.PROXY_REQUEST_RELOAD"
    val ACTION_PROXY_REQUEST_GAME_STOP = ProxyManager.instance.packageName + ".intent.action.PROXY_REQUEST_GAME_STOP"
    val ACTION_PROXY_REQUEST_GAME_RELOAD = ProxyManager.instance.packageName + ".intent.action.PROXY_REQUEST_GAME_RELOAD"
    val ACTION_PROXY_REQUEST_CLOSE = ProxyManager.instance.packageName + ".intent.action.PROXY_REQUEST_CLOSE"
    /**
     * Each getter below just returns its stored constant, so the property name and the getter name
     * always give the same string.
     */
    val actionProvideUrl: String get() {
        return ACTION_PROVIDE_URL
    }

    val actionRecreated: String get() {
        return ACTION_PROXY_RECREATED
    }

    val actionService: String get() {
        return ACTION_PROXY_SERVICE
    }

    val actionStarting: String get() {
        return ACTION_PROXY_STARTING
    }

    val actionStarted: String get() {
        return ACTION_PROXY_STARTED
    }

    val actionStopped: String get() {
        return ACTION_PROXY_STOPPED
    }

    val actionRequestStop: String get() {
        return ACTION_PROXY_REQUEST_STOP
    }

    val actionRequestReload: String get() {
        return ACTION_PROXY_REQUEST_RELOAD
    }

    val actionRequestGameStop: String get() {
        return ACTION_PROXY_REQUEST_GAME_STOP
    }

    val actionRequestGameReload: String get() {
        return ACTION_PROXY_REQUEST_GAME_RELOAD
    }

    val actionRequestClose: String get() {
        return ACTION_PROXY_REQUEST_CLOSE
    }

    /**
     * These keys are const, so Kotlin inlines them where they are used; reading one does not
     * initialise the object or touch ProxyManager.
     */
    const val KEY_UUID = "uuid"
    const val KEY_NAME = "name"
    const val KEY_STOP_REASON = "stop_reason"
    const val KEY_PROXY_MODE = "proxy_mode"

    /**
     * The video and game keys are separate names from proxy_mode, so an intent can carry all three
     * extras side by side.
     */
    const val KEY_PROXY_INTAP_VIDEO = "proxy_intap_video"
    const val KEY_PROXY_INTAP_GAME = "proxy_intap_game"
}
