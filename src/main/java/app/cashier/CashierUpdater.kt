/*
 * Downloads the payment page as a zip when the remote hash differs from the stored one, and
 * installs it into the cashier folder. startUpdate compares RemoteConfig's paymentPage hash with
 * ForumCache.paymentPageHash and clears any old cashier.zip. It then hands the URL to Downloader.
 * Success leads to installZip, and failure sets pending so that retryPendingUpdate can start
 * again. installZip holds updateLock while it moves the current folder to a backup path, extracts
 * the zip, moves the result in and records the hash, and it moves the backup back if any step
 * throws. One shared instance is created lazily through the companion.
 */
package app.cashier

import android.content.Context
import app.channel.AnalyticsTracker
import app.config.ForumCache
import app.config.RemoteConfig
import app.bus.HiBus
import app.util2.ConfigMerger
import app.util2.FileUtils
import app.util3.Logger
import app.util2.UpdateNotifier
import app.utils.Downloader
import com.lib.base.BaseApp
import app.config4.AppConfig
import unzip.ZipExtractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.io.File
import java.util.concurrent.locks.ReentrantLock

class CashierUpdater {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Shared by installZip and updateSuccessSafely, so marking success waits until a folder swap
     * that is under way has finished.
     */
    private val updateLock = ReentrantLock()
    private val countdownLock = ReentrantLock()

    /**
     * Set when a download fails and cleared when one succeeds; only retryPendingUpdate reads it.
     */
    private var pending = false

    fun retryPendingUpdate() {
        if (pending) {
            startUpdate()
        }
    }

    /**
     * A null context returns at once without touching the lock.
     */
    fun updateCountdownForAccess(context: Context?) {
        context ?: return

        countdownLock.lock()
        UpdateNotifier.markUpdated(context, "speed")
        Logger.info("TAG_DOWNLOAD", "update countdown success for access")
        countdownLock.unlock()
    }

    /**
     * ConfigMerger.merge runs inside the log message, so it happens only when a countdown page
     * path exists; its result is only logged.
     */
    fun updateCountdownForConfig(config: String) {
        val currentVersion = AppConfig.countdownPagePath(BaseApp.app)

        if (currentVersion.isNullOrEmpty()) {
            return
        }

        countdownLock.lock()
        Logger.info("TAG_DOWNLOAD", "update countdown success for config-${ConfigMerger.merge(currentVersion, config, false)}")
        countdownLock.unlock()
    }

    /**
     * Stops a second startUpdate from starting another download while one is running; every exit
     * path resets it, including missing config, same hash, download failure and download success.
     */
    private var updating = false

    fun startUpdate() {
        if (updating) {
            return
        }
        updating = true
        
        Logger.info("TAG_DOWNLOAD", "start update cashier")
        // With no payment page in the remote config there is nothing to fetch, and the flag is
        // reset so that a later call can try again.
        val config = RemoteConfig.instance.paymentPage ?: run { updating = false; return }
        val currentVer = ForumCache.paymentPageHash
        // For example, a remote hash "abc" and a stored hash "abc" end here with no download.
        if (config.hash == currentVer) {
            Logger.info("TAG_DOWNLOAD", "not update-${config.hash}--$currentVer")
            updating = false
            return
        }
        // Uses the external cache when externalCacheDir is non-null, otherwise the internal cache
        // directory.
        val targetDir = BaseApp.app.externalCacheDir?.absolutePath
            ?: BaseApp.app.cacheDir.absolutePath
        val targetZip = File(targetDir, "cashier.zip")
        // Removes a leftover zip from an earlier attempt before the new download writes the same
        // name.
        if (targetZip.exists()) {
            targetZip.delete()
        }

        Downloader.instance.download(BaseApp.app, config.url, targetDir, "cashier.zip", object : Downloader.DownloadListener {

            override fun onFailure(reason: Int) {
                updating = false
                // Setting pending lets a later retryPendingUpdate call start the whole check
                // again.
                pending = true
                AnalyticsTracker.logFirebaseEventWithParam("vip download failed", "reason", reason.toString())
                Logger.info("TAG_DOWNLOAD", "download failed-$reason")
            }

            override fun onProgress(progress: Int) {
                Logger.info("TAG_DOWNLOAD", "$progress")
            }

            override fun onSuccess(file: File?) {
                // Both flags are cleared before the file checks, so a null or missing file ends
                // the attempt and no retry is marked.
                updating = false
                pending = false
                if (file == null) return
                val zip = file
                if (!zip.exists()) return
                Logger.info("TAG_DOWNLOAD", zip.path + "--" + config.url)
                // The hash is passed on so that the stored value changes only inside a successful
                // install.
                installZip(zip, config.hash)
            }
        })
    }

    fun updateSuccessForAccess(context: Context) {
        UpdateNotifier.markUpdated(context, "cashier")
        Logger.info("TAG_DOWNLOAD", "update success for access")
    }

    fun updateSuccessSafely(context: Context?) {
        if (context == null) return

        updateLock.lock()
        updateSuccessForAccess(context)
        updateLock.unlock()
    }

    private fun installZip(zip: File?, version: String) {
        if (zip == null) {
            Logger.info("TAG_DOWNLOAD", "file is null return")
            return
        }

        val targetDir = AppConfig.cashierDir(BaseApp.app)
        val tempDir = AppConfig.zipTempDir(BaseApp.app)
        var hasBak = false

        val bakPath = AppConfig.tempDir(BaseApp.app)
        val bakDir = File(bakPath)
        val targetFile = File(targetDir)

        try {
            Logger.info("TAG_DOWNLOAD", "wait lock")
            updateLock.lock()
            // Clears leftovers from an earlier extraction, and a failure here is ignored.
            try {
                FileUtils.deleteFolder(tempDir)
            } catch (e: Exception) {
            }
            // Any older backup is deleted first, then the live folder moves to bakPath; hasBak
            // tells the catch block there is something to restore.
            if (targetFile.exists()) {
                FileUtils.deleteFile(bakDir)
                FileUtils.moveFolder(targetDir, bakPath)
                FileUtils.deleteFile(targetFile)
                hasBak = true
            }
            // At this point the old folder has already been moved aside, so if extraction or the
            // move throws, the catch block moves the backup back.
            ZipExtractor(zip).extract(tempDir)
            FileUtils.moveFolder(tempDir, targetDir)
            // The new hash is stored only after the move, so a failed install keeps the old hash
            // and the next startUpdate downloads again.
            ForumCache.paymentPageHash = version
            Logger.info("TAG_DOWNLOAD", "update success for zip")
            if (zip.exists()) {
                zip.delete()
            }
            // Observers of "event_config_vip_page_update" receive true.
            HiBus.liveDataFor("event_config_vip_page_update", Boolean::class.java).postValue(true)

        } catch (e: Exception) {
            // 如果出现错误，还原备份的
            if (hasBak) {
                Logger.info("TAG_DOWNLOAD", "还原")
                try {
                    FileUtils.moveFolder(bakPath, targetDir)
                } catch (e: Exception) {
                    updateSuccessForAccess(BaseApp.app)
                }
            }
            Logger.info("TAG_DOWNLOAD", "exception:$hasBak--${e.message}")
            e.printStackTrace()
        } finally {
            // Releases the lock on both the success and the exception paths.
            updateLock.unlock()
        }

    }

    companion object {
        /**
         * SYNCHRONIZED mode means threads that race on the first access still share a single
         * instance.
         */
        val instance: CashierUpdater by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CashierUpdater()
        }
    }
}
