/*
 * Runs a repeating heartbeat for the tun service. Every five minutes it uploads the cached game,
 * speed or speed-light config and uses the reply to decide whether to reload or stop the tunnel.
 * startHeartbeat cancels any earlier loop, registers this receiver for device unlock and launches
 * the loop on a background scope. Unlocking the device calls startHeartbeat again, so a request
 * goes out at once. A successful reply goes to handleHeartbeat, which compares its md5 with the
 * last one seen and, on a change, saves the new profile and reloads the tun; some failures stop
 * the tun instead.
 */
package di

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import app.log.LogFileManager
import app.model2.HeartbeatResultModel
import app.net.api3.SpeedConfigUploader
import app.net.result.ApiResult
import app.proxy.manager.ProxyManager

import com.lib.core.model.HbGameConfigModel
import com.lib.core.model.HbSpeedConfigModel
import com.lib.core.model.HbSpeedLightConfigModel
import com.proxy.inline.core.tun.TunService

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope

import config.ConfigStore

/**
 * paused selects the game-config upload path and also makes handleHeartbeat ignore replies, so a
 * paused instance never reloads the tun from a reply.
 */
class HeartbeatReceiver(private val service: TunService, private val paused: Boolean = false) :
    BroadcastReceiver() {
    private val logEnabled = true
    private var job: Job? = null

    /**
     * Each config is loaded from ConfigStore the first time the loop needs it and then reused for
     * every later upload by this instance.
     */
    private var gameConfig: HbGameConfigModel? = null
    private var speedConfig: HbSpeedConfigModel? = null
    private var speedLightConfig: HbSpeedLightConfigModel? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * md5 of the last profile seen; null until the first reply with a non-empty md5.
     */
    private var configMd5: String? = null

    /**
     * Guards against registering twice, since startHeartbeat runs again on every unlock.
     */
    private var userPresentRegistered = false

    private val configRepository: SpeedConfigUploader by lazy { SpeedConfigUploader() }

    private fun handleHeartbeat(data: HeartbeatResultModel) {
        if (logEnabled) Log.d("TAG_HEARTBEAT_JOB", "检查重连-" + paused)
        if (paused) {
            return
        }
        if (data.md5.isNullOrEmpty()) {
            return
        }
        // The first md5 seen is only recorded, not applied, so the first reply never triggers a
        // reload.
        if (configMd5 == null) {
            configMd5 = data.md5
            if (logEnabled) Log.d("TAG_HEARTBEAT_JOB", "null 重新赋值md5")
            return
        }
        // An empty profile is skipped without updating configMd5, so a later non-empty reply with
        // the same new md5 still reloads.
        if (data.data.isEmpty()) {
            return
        }
        if (logEnabled) Log.d(
            "TAG_HEARTBEAT_JOB",
            "配置MD5-" + configMd5 + "--------" + data.md5
        )
        LogFileManager.Companion.instance.logRequest("HEARTBEAT_JOB--config MD5-" + configMd5 + "--------" + data.md5)
        // Example: stored "a", reply "b" with data, so the profile is saved with its white and
        // black lists, configMd5 becomes "b" and the tun reloads; a further "b" reply does
        // nothing.
        if (configMd5 != data.md5) {
            ProxyManager.Companion.instance.saveProfile(
                data.data,
                null,
                data.whiteList,
                data.blackList
            )
            LogFileManager.Companion.instance.logRequest("HEARTBEAT_JOB--reload")
            if (logEnabled) Log.d("TAG_HEARTBEAT_JOB", "配置发送改变重新连接")
            configMd5 = data.md5
            service.reloadTun()
        }
    }

    private fun handleResult(result: ApiResult<HeartbeatResultModel>) {
        when (result) {
            is ApiResult.Success -> handleHeartbeat(result.data)
            is ApiResult.Failure -> {
                val code = result.error.httpStatus
                // Either of these codes in httpStatus stops the tun; an unauthorized error,
                // checked separately below, also stops it.
                if (code == 400001 || code == 500001) {
                    LogFileManager.Companion.instance.logRequest("HEARTBEAT_JOB--" + code + " stopRunner")
                    service.stopTun()
                }
                if (result.error.isUnauthorized()) {
                    if (logEnabled) Log.d("TAG_HEARTBEAT_JOB", "401 下线}")
                    LogFileManager.Companion.instance.logRequest("HEARTBEAT_JOB--401 stopRunner")
                    service.stopTun()
                }
            }
        }
    }

    private fun registerUserPresent() {
        if (userPresentRegistered) {
            return
        }
        val userPresentFilter = IntentFilter()
        userPresentFilter.addAction(Intent.ACTION_USER_PRESENT)
        service.registerReceiver(this, userPresentFilter)
        userPresentRegistered = true
    }

    /**
     * 设备解锁时前台进行请求
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        LogFileManager.Companion.instance.logRequest("HEARTBEAT_JOB--user present send")
        startHeartbeat()
    }

    fun startHeartbeat() {
        // Cancelling first keeps at most one loop running per instance.
        job?.let { it.cancel() }
        registerUserPresent()
        job = scope.launch {
            while (true) {
                val result = if (paused) {
                    if (gameConfig == null) {
                        gameConfig = ConfigStore.getGameConfig()
                    }
                    // If no config can be loaded the loop ends, and no more heartbeats go out
                    // until startHeartbeat runs again.
                    val gc = gameConfig ?: break
                    configRepository.uploadGameConfig(gc)

                } else {
                    // The speed-light flag is read on every pass while each config object stays
                    // cached, so a mode switch uses the other cached or freshly loaded config.
                    if (ConfigStore.isSpeedLight()) {
                        if (speedLightConfig == null) {
                            speedLightConfig = ConfigStore.getSpeedLightConfig()
                        }
                        val slc = speedLightConfig ?: break
                        configRepository.uploadSpeedLightConfig(slc)
                    } else {
                        if (speedConfig == null) {
                            speedConfig = ConfigStore.getSpeedConfig()
                        }
                        val sc = speedConfig ?: break
                        configRepository.uploadSpeedConfig(sc)
                    }
                }
                handleResult(result)
                // Waits 5 × 60 × 1000 = 300000 ms, five minutes, between uploads.
                delay((5 * 60 * 1000).toLong())
            }
        }
    }

    fun stopHeartbeat() {
        if (logEnabled) Log.d("TAG_HEARTBEAT_JOB", "停止心跳")
        job?.let { it.cancel() }
        job = null
        try {
            // unregisterReceiver throws if the receiver is not registered, for example when
            // startHeartbeat never ran, so the exception is ignored.
            service.unregisterReceiver(this)
        } catch (ignored: Exception) {
        }
        userPresentRegistered = false
    }

}
