package app.utils

import android.text.TextUtils
import zipfile.ZipFile
import ziperror.ZipException
import zipmodel.ZipParameters
import zipenums.CompressionLevel
import zipenums.CompressionMethod
import zipenums.EncryptionMethod
import java.io.File

object ZipUtils {
    fun zipFiles(files: List<File?>?, zipFilePath: String?, password: String): File? {
        // A null or empty list returns null before any archive is created.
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
        // Null entries are dropped so that only real files reach addFiles.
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
            return zipFile.getFile()
        } catch (e: ZipException) {
            e.printStackTrace()
        }
        return null
    }
}
