/*
 * Declares native functions to start, stop and reload native code, read an integer snapshot, and
 * pass a UID list.
 */
package com.proxy.inline

/**
 * JNI 绑定到 libinline-bridge.so 的导出函数。
 * 类初始化时加载 .so,此处使用 Bridge 单例对象集中声明。
 */
object Bridge {

    init {
        System.loadLibrary("inline-bridge")
    }

    /**
     * The callback object is handed to native code, which can call queryUid on it.
     */
    external fun start(
        encrypt: Boolean,
        fd: String,
        logLevel: String,
        logOutput: String,
        config: String,
        resourceDir: String,
        mixedPort: String,
        callback: FindUid,
    ): String

    external fun stop()

    external fun snapshot(): IntArray

    external fun reload(config: String): String

    external fun loadUID(uidList: String)
}
