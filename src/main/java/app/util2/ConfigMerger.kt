package app.util2

import java.io.File

object ConfigMerger {

    /**
     * Writes a page's new content into its file, appended or in place of the old content; false
     * when the file cannot be written.
     */
    fun merge(path: String, content: String, append: Boolean): Boolean {
        return try {
            val file = File(path)
            if (append) file.appendText(content) else file.writeText(content)
            true
        } catch (e: Exception) {
            false
        }
    }
}
