/*
 * Builds a deflate-compressed zip from a list of files, encrypting entries with AES when a
 * password is given. Null or empty input returns null without touching disk, null entries are
 * skipped, and a ZipException is printed and also turns into a null result.
 */
package app.utils

import android.text.TextUtils
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod
import java.io.File

object ZipUtils {
    fun zipFiles(files: List<File?>?, zipFilePath: String?, password: String): File? {
        if (files.isNullOrEmpty()) return null
        val parameters = ZipParameters().apply {
            this.setCompressionMethod(CompressionMethod.DEFLATE)
            this.setCompressionLevel(CompressionLevel.NORMAL)

            // 设置加密
            if (!TextUtils.isEmpty(password)) {
                this.setEncryptFiles(true)
                this.setEncryptionMethod(EncryptionMethod.AES)
            }
        }

        val filesToZip = mutableListOf<File>()
        for (i in files.indices) {
            val file = files[i]
            if (file != null) {
                filesToZip.add(file)
            }
        }

        try {
            val passwordChars = password.toCharArray()
            val zipFile = ZipFile(zipFilePath, passwordChars)
            zipFile.addFiles(filesToZip, parameters)
            // Returns the archive file at zipFilePath.
            return zipFile.getFile()
        } catch (e: ZipException) {
            e.printStackTrace()
        }
        return null
    }
}
