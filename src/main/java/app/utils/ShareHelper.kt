package app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

/**
 * Shares through the system share sheet.
 */
object ShareHelper {

    /**
     * Plain text under the given sheet title; nothing happens without a context or text.
     */
    fun shareText(context: Context?, title: String, text: String?) {
        if (context == null || text.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        start(context, Intent.createChooser(intent, title))
    }

    /**
     * A file, handed to the receiving app through the app's FileProvider
     * ("<package>.fileprovider") with read permission.
     */
    fun shareFile(context: Context?, title: String, file: File) {
        if (context == null || !file.exists()) return
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "application/octet-stream"
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = mime
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        start(context, Intent.createChooser(intent, title))
    }

    private fun start(context: Context, intent: Intent) {
        // Outside an activity the chooser needs a task of its own.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
