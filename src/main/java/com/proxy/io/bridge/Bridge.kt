/*
 * Kotlin entry point to the native proxy core. On first access the object loads the bridge and
 * clash libraries and runs install, which creates the core's home directory under filesDir and
 * passes it, with the app version name and SDK level, to nativeInit. Most public functions forward
 * straight to one native call. load, startTun and subscribeLogcat adapt Kotlin types for the
 * native side: a CompletableDeferred for config loading, and TunInterface and LogcatInterface
 * objects for calls coming back from native code.
 */
package com.proxy.io.bridge

import android.os.Build
import android.os.ParcelFileDescriptor
import androidx.annotation.Keep
import com.proxy.io.model.LogMessage
import java.io.File
import java.net.InetSocketAddress
import java.net.MalformedURLException
import java.net.UnknownHostException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.serialization.json.Json
import network.parseSocketAddress
import tunnel.TunManager

@Keep
object Bridge {

    private external fun nativeInit(home: String, versionName: String, sdkVersion: Int)

    external fun nativeClearOverride(slot: Int)

    external fun nativeLoadRaw(completable: CompletableDeferred<Unit>, config: String)

    external fun nativeNotifyInstalledAppChanged(uidList: String)

    external fun nativeSuspend(suspend: Boolean)

    external fun nativeSubscribeLogcat(callback: LogcatInterface)

    external fun nativeStartTun(
        fd: Int,
        gateway: String,
        portal: String,
        dns: String,
        cb: TunInterface,
    )

    /**
     * Hands a fresh deferred to nativeLoadRaw and returns it, so the caller can await the outcome
     * of loading the config.
     */
    fun load(config: String) = CompletableDeferred<Unit>().also {
        nativeLoadRaw(it, config)
    }


    /**
     * Encodes each pair as uid:name joined by commas, e.g. [(10100, "a.b"), (10101, "c.d")]
     * becomes "10100:a.b,10101:c.d", with no escaping of commas or colons.
     */
    fun notifyInstalledAppsChanged(uids: List<Pair<Int, String>>) {
        nativeNotifyInstalledAppChanged(uids.joinToString(",") { "${it.first}:${it.second}" })
    }

    fun startTun(
        fd: Int,
        gateway: String,
        portal: String,
        dns: String,
        markSocket: (Int) -> Boolean,
        querySocketUid: (Int, InetSocketAddress, InetSocketAddress) -> Int,
    ) {
        nativeStartTun(
            fd,
            gateway,
            portal,
            dns,
            object : TunInterface {
                // The Boolean returned by the markSocket lambda is discarded, because
                // TunInterface.markSocket returns Unit.
                override fun markSocket(fd: Int) {
                    markSocket(fd)
                }

                // Native code passes endpoints as strings, which are parsed into socket addresses
                // before the lambda runs; any exception from parsing propagates to the native
                // caller.
                @Throws(MalformedURLException::class, UnknownHostException::class)
                override fun querySocketUid(
                    protocol: Int,
                    source: String,
                    target: String,
                ) = querySocketUid(
                    protocol,
                    parseSocketAddress(source),
                    parseSocketAddress(target),
                )
            },
        )
    }

    external fun nativeHealthCheckAll()

    external fun nativeForceGc()

    external fun nativeSetEnv(key: String, value: String)

    external fun nativeStartHttp(listenAt: String): String?

    external fun nativeGetEnv(key: String): String?

    external fun nativeReset()

    external fun nativeStopHttp()

    external fun nativeStopTun()

    external fun nativeInstallSideloadGeoip(data: ByteArray?)

    fun ping(ip:String,port:Int):Int{

        return 0
    }
    fun healthCheckAll(){
        nativeHealthCheckAll()
    }

    private fun install(){
        val app = TunManager.instance.application
        ParcelFileDescriptor.open(File(app.packageCodePath), ParcelFileDescriptor.MODE_READ_ONLY).detachFd()

        val rootFile = app.filesDir.resolve("dorvetor")

        rootFile.mkdirs()

        val versionName = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        nativeInit(rootFile.absolutePath, versionName, Build.VERSION.SDK_INT)

    }

    /**
     * Each call registers a new native subscriber that feeds a 32-slot channel; trySend drops an
     * entry instead of blocking when the buffer is full, and malformed JSON makes decodeFromString
     * throw inside received.
     */
    fun subscribeLogcat(): ReceiveChannel<LogMessage> =
        Channel<LogMessage>(32).also {
            nativeSubscribeLogcat(object : LogcatInterface {
                override fun received(jsonPayload: String) {
                    it.trySend(Json.decodeFromString(LogMessage.serializer(), jsonPayload))
                }
            })
        }

    /**
     * install must come after both library loads because nativeInit is a native function; this
     * block runs once, on first use of Bridge.
     */
    init {
        System.loadLibrary("bridge")
        System.loadLibrary("clash")
        install()
    }


    fun installSideloadGeoip(data: ByteArray?) {
        nativeInstallSideloadGeoip(data)
    }

    fun stopHttp() {
        nativeStopHttp()
    }

    fun suspendCore(suspended: Boolean) {
        nativeSuspend(suspended)
    }


    fun setEnv(key: String, value: String) {
        nativeSetEnv(key, value)
    }

    fun startHttp(listenAt: String): String? {
        return nativeStartHttp(listenAt)
    }

    fun getEnv(key: String): String? {
        return nativeGetEnv(key)
    }

    fun forceGc() {
        nativeForceGc()
    }

    fun reset() {
        nativeReset()
    }

    fun stopTun() {
        nativeStopTun()
    }
}
