/*
 * Gives the device a persistent identifier. It is stored as a hidden file in the app's filesDir,
 * with a copy in the public Downloads directory that can be read back. getDeviceUuid reads
 * filesDir first, then Downloads. Only when both are missing or empty does it take the
 * getAndroidId value and write it to both places. A separate light identifier can only be read
 * from Downloads.
 */
package app.utils

import android.content.Context
import android.os.Build
import android.os.Environment
import app.util.getAndroidId
import app.util3.Logger
import java.io.File

/**
 * Device ID Storage Utility
 * Persists device ID to filesDir and Downloads directory
 */
object DeviceIdStore {
    const val UUID_FILE = ".dorvetor_uuid"
    const val LIGHT_UUID_FILE = ".dorvetor_light_uuid"

    /**
     * The first non-empty stored value is returned as it is. A value found only in Downloads is
     * not copied back into filesDir.
     */
    fun getDeviceUuid(context: Context): String {
        val primaryId = readUuidFile(context)

        if (!primaryId.isNullOrEmpty()) {
            return primaryId
        }

        // This path runs only when no stored value exists. Later calls then find the file written
        // here.
        val fallbackId = generateFallbackId(context)
        writeUuidFile(context, fallbackId)
        writeUuidToDownloads(fallbackId)

        return fallbackId
    }

    fun  getDownloadDir(): File{
        // Below Q the path is built by hand from the external storage root. From Q on, the public
        // Downloads directory comes from the platform.
        val rootDir = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File(Environment.getExternalStorageDirectory().absolutePath + "/" + Environment.DIRECTORY_DOWNLOADS)
        } else {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absoluteFile
        }
        return rootDir
    }

    fun readUuidFile(context: Context): String? {
        val uuidFile = File(context.filesDir.absoluteFile, UUID_FILE)
        // A read failure is only printed, and the code falls through to the Downloads copy.
        if (uuidFile.exists()) {
            try {
                val content = uuidFile.readText()
                if (content.isNotEmpty()) {
                    return content
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return readUuidFromDownloads(UUID_FILE)
    }

    /**
     * Every exception is swallowed, so a missing directory or a denied read gives null.
     */
    fun readUuidFromDownloads(targetFilename: String): String? {
        try {
            var rootDir = getDownloadDir()
            val backupFile = File(rootDir, targetFilename)
            if (backupFile.exists()) {
                val content = backupFile.readText()
                if (content.isNotEmpty()) {
                    return content
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    fun writeUuidFile(context: Context, uuid: String) {
        val uuidFile = File(context.filesDir.absoluteFile, UUID_FILE)
        uuidFile.writeText(uuid)
    }

    fun writeUuidToDownloads(uuid: String) {
        try {
            var rootDir = getDownloadDir()
            val backupFile = File(rootDir, UUID_FILE)
            backupFile.writeText(uuid)
        } catch (e: Exception) {
            Logger.log("TAG_DEVICE_ID","错误了${ e.toString()}")
            e.printStackTrace()
        }
    }

    /**
     * Falls back to the getAndroidId extension value for this context.
     */
    fun generateFallbackId(context: Context): String {
        return context.getAndroidId()
    }

    fun getBuildFingerprint(): String {
        return Build.BRAND + "|" +
                Build.MODEL + "|" +
                Build.BOARD + "|" +
                Build.HARDWARE + "|" +
                Build.ID
    }

    /**
     * Looks only in Downloads, with no filesDir copy and no fallback, so it can return null.
     */
    fun getLightUuid(): String? {
        return readUuidFromDownloads(LIGHT_UUID_FILE)
    }
}
