/*
 * Writes app log lines to files in the context's cache directory. A lazily created singleton holds
 * the Application passed to init. Each log method prefixes a timestamp, encrypts the text with
 * CryptoUtil, Base64-encodes it and appends it as one line, but only when the user-log flag in
 * KvStore is on. Every successful append stores its time in KvStore, and cleanupExpiredLogs reads
 * that time to delete the log files once two days pass with no new record. init must run before
 * any log method, because they read the lateinit application. decryptLogs reverses the encoding
 * line by line into a file in the external cache.
 */
package app.log

import android.app.Application
import android.content.Context
import android.util.Base64
import app.crypto.CryptoUtil
import app.prefs.KvStore
import app.util2.DateFormatter
import java.io.File
import java.util.Locale

class LogFileManager {
    companion object {
        /**
         * Synchronized lazy creation yields one shared instance even if several threads touch it
         * first at the same time.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LogFileManager() }
        val instance: LogFileManager by lazyInstance
    }

    /**
     * This mutable name selects the file used by logRequest, logGame and logMovie, so changing it
     * also changes what listLogFiles and cleanupExpiredLogs look for.
     */
    var auFileName = "au.ini"
    val ioLogName = "io.log"
    val iocLogName = "ioc.log"
    val iohLogName = "ioh.log"
    val phLogName = "ph.log"
    private val accessLogName = "access.log"
    private val errorLogName = "error.log"

    private val analyticsZipName = "analytics.zip"

    /**
     * Set by init. Reading it earlier throws UninitializedPropertyAccessException, which is why
     * every log method needs init to have run.
     */
    lateinit var application: Application

    private val passphrase = ""
    private val publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCiE/jQReo/WmFpp05NXu8Jn3CSZGB+T30glFgQtXFQtyL66Xzh2gbFppOwvexeDoBGBi2Aphts5tgPSFKxMOhyKRtzeIbTHNYLQH66TiRDuZMYtqhcXF1gfc0TKUeV3OTN7073EkExZWSORgEG6nIp/qbwW04uGyW7F5681QxGZQIDAQAB"
    /**
     * logRequest matches these substrings against the URL ignoring case, and a matching request is
     * not logged.
     */
    private val excludedUrlKeywords = arrayListOf("api/config")

    val productCode = "0x11010ui"

    fun init(application: Application) {
        this.application = application
    }

    /** 获取日志目录路径 */
    fun getCacheDirPath(context: Context): String? {
        return context.cacheDir?.absolutePath
    }

    fun getIoLogFile(context: Context): File? {
        val cacheDir = getCacheDirPath(context) ?: return null
        return File("$cacheDir/$ioLogName")
    }

    fun getIocLogFile(context: Context): File? {
        val cacheDir = getCacheDirPath(context) ?: return null
        return File("$cacheDir/$iocLogName")
    }

    fun getIohLogFile(context: Context): File? {
        val cacheDir = getCacheDirPath(context) ?: return null
        return File("$cacheDir/$iohLogName")
    }

    fun getPhLogFile(context: Context): File? {
        val cacheDir = getCacheDirPath(context) ?: return null
        return File("$cacheDir/$phLogName")
    }

    fun getAuConfigFile(context: Context): File? {
        val cacheDir = getCacheDirPath(context) ?: return null
        return File("$cacheDir/$auFileName")
    }

    /**
     * Returns only the five log files that currently exist, in a fixed order. access.log,
     * error.log and the analytics zip are never included. Returns null when there is no cache
     * directory path.
     */
    fun listLogFiles(ctx: Context): List<File>? {
        val cacheDir = getCacheDirPath(ctx) ?: return null
        if (cacheDir.isEmpty()) return null
        val result = mutableListOf<File>()
        val auFile = File("$cacheDir/$auFileName")
        val ioLogFile = File("$cacheDir/$ioLogName")
        val iocLogFile = File("$cacheDir/$iocLogName")
        val iohLogFile = File("$cacheDir/$iohLogName")
        val phLogFile = File("$cacheDir/$phLogName")
        if (auFile.exists()) result.add(auFile)
        if (ioLogFile.exists()) result.add(ioLogFile)
        if (iocLogFile.exists()) result.add(iocLogFile)
        if (iohLogFile.exists()) result.add(iohLogFile)
        if (phLogFile.exists()) result.add(phLogFile)
        return result
    }

    /** 获取分析日志压缩包路径 */
    fun getAnalyticsZipPath(ctx: Context): String? {
        val cacheDir = getCacheDirPath(ctx) ?: return null
        if (cacheDir.isEmpty()) return null
        return "$cacheDir/$analyticsZipName"
    }

    fun getAnalyticsZipFile(ctx: Context): File? {
        val cacheDir = getCacheDirPath(ctx) ?: return null
        if (cacheDir.isEmpty()) return null
        return File("$cacheDir/$analyticsZipName")
    }

    /** 记录网络请求日志 */
    fun logRequest(msg: String, url: String = "") {
        // For example, a URL containing "API/Config" matches "api/config" ignoring case, so
        // nothing is written. An empty url skips the filter entirely.
        if (url.isNotEmpty()) {
            for (item in excludedUrlKeywords) {
                if (url.contains(item, ignoreCase = true)) return
            }
        }
        // timestamp() already ends with a colon, so the stored text is the formatted time, two
        // colons, then msg.
        val logMsg = "${timestamp()}:$msg"
        val ctx = application.applicationContext
        writeLogIfEnabled(logMsg, getAuConfigFile(ctx))
    }

    /** 记录 ph 日志 */
    fun logIo(msg: String) {
        val logMsg = "${timestamp()}:$msg"
        val ctx = application.applicationContext
        writeLogIfEnabled(logMsg, getPhLogFile(ctx))
    }

    /** 记录游戏操作日志 */
    fun logGame(msg: String) {
        // The tag follows the timestamp's colon directly, so the text reads time, colon, "game:",
        // then msg.
        val logMsg = "${timestamp()}game:$msg"
        val ctx = application.applicationContext
        writeLogIfEnabled(logMsg, getAuConfigFile(ctx))
    }

    /** 记录电影日志 */
    fun logMovie(msg: String) {
        val logMsg = "${timestamp()}movie:$msg"
        val ctx = application.applicationContext
        writeLogIfEnabled(logMsg, getAuConfigFile(ctx))
    }

    /** 记录核心 IO 日志 */
    fun logCoreIo(msg: String) {
        val logMsg = "${timestamp()}core io:$msg"
        val ctx = application.applicationContext
        writeLogIfEnabled(logMsg, getIohLogFile(ctx))
    }

    private fun timestamp(): String {
        val fmt = DateFormatter.format(System.currentTimeMillis(), "yy-MM-dd HH:mm:ss SSS", Locale.US)
        return "$fmt:"
    }

    /** 写入日志（如果启用） */
    private fun writeLogIfEnabled(msg: String, file: File?) {
        // A null file or a disabled flag returns before any encryption work. Exceptions from
        // encrypting or writing are caught, so they never reach the caller.
        if (file == null) return
        val enabled = KvStore.instance.getBoolean("key_user_log_enable", false)
        if (!enabled) return

        try {
            val encrypted = encrypt(msg)
            appendLog(encrypted, file)
        } catch (_: Exception) {
            // 忽略异常
        }
    }

    /** 追加日志到文件 */
    @Synchronized
    fun appendLog(msg: String, file: File) {
        // Synchronized on the instance, so concurrent callers append whole entries one after
        // another. The entry and its newline are written by two separate appends.
        try {
            file.appendText(msg)
            file.appendText("\n")
            // The time is stored only after both appends succeed, and cleanupExpiredLogs uses it
            // to measure inactivity.
            KvStore.instance.putLong("key_user_log_last_record_time", System.currentTimeMillis())
        } catch (e: Exception) {
            // 忽略写入异常
        }
    }

    /** 按需清理旧日志 */
    fun cleanupOnStart(isCleanup: Boolean) {
        if (isCleanup) {
            cleanupExpiredLogs(application)
        }
    }

    /** 清理过期日志（超过设定时间未记录则删除所有日志文件） */
    @Synchronized
    fun cleanupExpiredLogs(ctx: Context): Boolean {
        // Zero means no entry was ever recorded, so there is nothing to delete and the method
        // reports true.
        val lastTime = KvStore.instance.getLong("key_user_log_last_record_time", 0L)
        if (lastTime == 0L) return true

        // 保留两天，单位毫秒
        val keepMillis = 2 * 24 * 60 * 60 * 1000L

        // keepMillis is 2*24*60*60*1000 = 172,800,000 ms. When isWithin places the last write
        // inside that window, the files are kept and false is returned. Otherwise the five log
        // files are deleted and true is returned.
        if (DateFormatter.isWithin(lastTime, keepMillis)) return false

        getAuConfigFile(ctx)?.delete()
        getIohLogFile(ctx)?.delete()
        getIoLogFile(ctx)?.delete()
        getIocLogFile(ctx)?.delete()
        getPhLogFile(ctx)?.delete()
        return true
    }

    fun clearIoLog(ctx: Context) {
        val cacheDir = getCacheDirPath(ctx) ?: return
        try {
            // Only io.log is removed here. File.delete returns false instead of throwing when the
            // file is absent.
            File("$cacheDir/$ioLogName").delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 清理访问日志和错误日志 */
    fun clearAccessAndErrorLogs(ctx: Context) {
        val cacheDir = getCacheDirPath(ctx) ?: return
        try {
            File("$cacheDir/$accessLogName").delete()
            File("$cacheDir/$errorLogName").delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 加密日志文本 */
    private fun encrypt(msg: String): String {
        val plainBytes = msg.toByteArray(Charsets.UTF_8)
        // The key is rebuilt from the embedded key string on every call. NO_WRAP keeps the Base64
        // free of line breaks, so each entry stays on one line of the file.
        val encryptedBytes = CryptoUtil.encrypt(plainBytes, CryptoUtil.createKey(publicKey))
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
    }

    /** 解密日志文件 */
    fun decryptLogs(context: Context) {
        // Returns without writing unless the au file exists and an external cache directory is
        // available.
        val auFile = getAuConfigFile(context)?.takeIf { it.exists() } ?: return
        val cacheDir = context.externalCacheDir?.absolutePath ?: return
        val decryptFile = File("$cacheDir/decryptFile.log")
        // Each line is decoded and decrypted on its own, matching the one-entry-per-line layout
        // that appendLog writes. Results are appended, so repeated calls add to the same
        // decryptFile.log.
        val lines = auFile.readLines()
        for (line in lines) {
            val encrypted = Base64.decode(line, Base64.NO_WRAP)
            val decrypted = CryptoUtil.decrypt(encrypted, CryptoUtil.createKey(passphrase))
            // A null result from decrypt throws NullPointerException here, which stops processing
            // of the remaining lines.
            decryptFile.appendText(String(decrypted!!))
            decryptFile.appendText("\n")
        }
    }
}
