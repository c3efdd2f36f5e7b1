/*
 * Reads the Google Play install referrer, extracts utm_source as the install channel, stores it in
 * KvStore and reports it through ChannelRepository. init stores the context and connects. An OK
 * response parses the referrer and calls reportChannel, while failures or a disconnect schedule up
 * to three retries on the main looper. A non-forced reportChannel runs at most once per instance,
 * and only if no report time was ever saved. requestChannel runs repository.report at most once
 * per day of lastReportTime. A single shared instance comes from the companion object.
 */
package app.channel

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.net.api3.ChannelRepository
import app.net.result.ApiResult
import app.prefs.KvStore
import app.util2.DateFormatter
import app.util3.Logger
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

// region 安装渠道管理
class InstallChannelManager {

    /**
     * A new client is built on every connection attempt, including retries.
     */
    private lateinit var referrerClient: InstallReferrerClient
    /**
     * Set while requestChannel's call is in flight; cleared when that call ends, and also when a
     * reportChannel coroutine ends.
     */
    private var requesting = false
    /**
     * SupervisorJob keeps one failed launch from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val repository = ChannelRepository()

    private lateinit var applicationContext: Context
    fun init(applicationContext: Context) {
        this.applicationContext = applicationContext
        connectReferrerClient()
    }

    /**
     * Holds a channel detected this session. It is cleared once a report attempt finishes, whether
     * that attempt succeeded or failed.
     */
    private var channel: String? = null
    /**
     * One-shot guard for non-forced reports. It is set before the saved-time check, so a report
     * skipped there still blocks later ones.
     */
    private var reported = false
    /**
     * Time in milliseconds of the last successful report in this process; 0 means there was none.
     */
    private var lastReportTime = 0L
    /**
     * Resends the stored channel with force set, bypassing both guards. It does nothing if no
     * channel is stored.
     */
    fun loadSavedChannel() {
        val c = KvStore.getString("key_core_install_referrer_ch")
        if (c.isNullOrEmpty()) return
        reportChannel(c, true)
    }
    fun reportChannel(channel: String, force: Boolean = false) {
        if (force) {
            // 直接上报
        } else {
            if (reported) return
            reported = true
            // The default of -1 means no report has ever succeeded. Any saved time, even one from
            // an earlier run, stops the report.
            val reportTime = KvStore.getLong("key_core_channel_report_time", -1L)
            if (reportTime != -1L) return
        }
        scope.launch {
            val result = repository.reportChannel(channel)
            if (result is ApiResult.Success) {
                // Success here also sets lastReportTime, so requestChannel is skipped for the rest
                // of that day.
                lastReportTime = System.currentTimeMillis()
                KvStore.putLong("key_core_channel_report_time", System.currentTimeMillis())
            }
            this@InstallChannelManager.channel = null
            requesting = false
        }
    }

    private fun connectReferrerClient() {
        referrerClient = InstallReferrerClient.newBuilder(applicationContext).build()
        if (!referrerClient.isReady) {
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerResponse.OK -> {
                            if (referrerClient.isReady) {
                                val info = referrerClient.installReferrer
                                val ref = info.installReferrer
                                Logger.log("TAG_INSTALL_REFERRER", ref)
                                // Captures the text up to the next '&', so
                                // "utm_source=abc&utm_medium=x" yields "abc". Percent-encoding is
                                // left as it is, which is why both "(not set)" and "(not%20set)"
                                // are checked.
                                val regex = Regex("utm_source=([^&]+)")
                                val matchResult = regex.find(ref!!)
                                if (matchResult != null) {
                                    val utmSource = matchResult.groupValues[1]
                                    if (utmSource != "(not set)" && utmSource != "google-play" && utmSource != "(not%20set)") {
                                        Logger.log("TAG_INSTALL_REFERRER","current channel："+ utmSource )
                                        KvStore.putString("key_core_install_referrer_ch", utmSource)
                                        this@InstallChannelManager.channel = utmSource
                                        // 上报渠道
                                        reportChannel(utmSource)
                                    } else {
                                        // Removing the stored channel keeps loadSavedChannel from
                                        // resending a placeholder source.
                                        try {
                                            KvStore.remove("key_core_install_referrer_ch")
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                                // The raw referrer is stored whether or not a utm_source was
                                // found.
                                KvStore.putString("key_core_install_referrer", ref)
                            }
                        }
                        InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            Logger.log("TAG_INSTALL_REFERRER", "SERVICE_UNAVAILABLE")
                            scheduleRetry()
                        }
                        InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            Logger.log("TAG_INSTALL_REFERRER", "FEATURE_NOT_SUPPORTED")
                            scheduleRetry()
                        }
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                    Logger.log("TAG_INSTALL_REFERRER", "onInstallReferrerServiceDisconnected")
                    scheduleRetry()
                }
            })
        }
    }

    private var retryCount = 0
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * retryCount is shared by all failure kinds and is never reset, so an instance makes at most
     * four connection attempts, each retry 15 seconds after its failure.
     */
    private fun scheduleRetry() {
        if (retryCount >= 3) return // 重试次数达到上限

        retryCount++
        // 延迟 15 秒后重试
        mainHandler.postDelayed({
            connectReferrerClient()
        }, 15000L)
    }

    /**
     * force only overrides the in-flight guard; the same-day check still applies.
     */
    fun requestChannel(force: Boolean = false) {
        if (requesting && !force) return
        if (DateFormatter.isToday(lastReportTime)) return
        requesting = true
        scope.launch {
            if (repository.report() is ApiResult.Success) {
                lastReportTime = System.currentTimeMillis()
            }
            requesting = false
        }
    }

    /**
     * Attempts the daily report, then resends a pending channel. That resend is not forced, so it
     * returns early once reported is set.
     */
    fun restoreChannel() {
        requestChannel()
        if (!channel.isNullOrEmpty()) {
            reportChannel(channel!!)
        }
    }

    companion object {
        /**
         * Creates one process-wide instance on first access, under a lock.
         */
        val instance: InstallChannelManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            InstallChannelManager()
        }
    }
}
// endregion
