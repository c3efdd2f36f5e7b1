/*
 * Exposes the functions of the native inline-master library to Kotlin through one singleton. The
 * interface arguments given to start, protectSocket, registerScaleFileWatcher and
 * registerNetworkInterface are handed to the native side.
 */
package com.proxy.inline.bridge

object Bridge {

    init {
        // The library loads the first time Bridge is touched. If loadLibrary throws, Bridge fails
        // to initialise and every later call on it fails too.
        System.loadLibrary("inline-master")
    }

    external fun start(callback: FindUid): String

    external fun stop()

    external fun reload(config: String): String

    external fun init(encrypt: Boolean, fd: Int, logLevel: String, logOutput: String, config: String, resourceDir: String): String

    external fun iNet4Address(): String

    external fun iNet6Address(): String

    external fun iNet4RouteAddress(): String

    external fun iNet6RouteAddress(): String

    external fun setInterface(name: String)

    external fun mtu(): Int

    external fun dns(): String

    external fun systemProxy(): String

    external fun snapshot(): IntArray

    external fun loadUID(uidList: String)

    external fun protectSocket(callback: ProtectVPNInterface)

    external fun setEnv(key: String, value: String)

    /** Returns the port of the scale server. */
    external fun scaleServerPort(): Int

    external fun setFd(fb: Int)

    /** Registers a watcher for scale file changes. */
    external fun registerScaleFileWatcher(callback: ScaleFileWatcherInterface)

    external fun registerNetworkInterface(callback: NetworkInterface)
}
