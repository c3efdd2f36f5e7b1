package unzip

import net.lingala.zip4j.ZipFile
import java.io.File

/**
 * Unpacks a zip file (zip4j) into a folder, keeping the paths inside the archive.
 */
class ZipExtractor(private val zip: File) {

    fun extract(destPath: String) {
        File(destPath).mkdirs()
        ZipFile(zip).use { it.extractAll(destPath) }
    }
}
