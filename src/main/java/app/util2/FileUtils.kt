package app.util2

import java.io.File

object FileUtils {

    /**
     * Deletes a folder and everything in it; a missing folder is left as it is.
     */
    fun deleteFolder(path: String) {
        File(path).deleteRecursively()
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    fun deleteFile(file: File) {
        file.deleteRecursively()
    }

    /**
     * Moves a folder to another path, replacing what is there. A rename is tried first; across
     * file systems the folder is copied and then deleted. Throws when the copy fails.
     */
    fun moveFolder(fromPath: String, toPath: String) {
        val from = File(fromPath)
        val to = File(toPath)
        to.deleteRecursively()
        to.parentFile?.mkdirs()
        if (from.renameTo(to)) return
        from.copyRecursively(to, overwrite = true)
        from.deleteRecursively()
    }
}
