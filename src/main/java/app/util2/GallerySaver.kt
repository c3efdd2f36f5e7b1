/*
 * Writes a bitmap into the shared Pictures collection and reports the outcome through one of two
 * callbacks. saveBitmap picks the path by API level and turns any exception into failure.
 * saveToMediaStore inserts a pending row, streams the compressed bytes into it and then publishes
 * it. saveToFile writes into the public Pictures folder and asks the media scanner to index the
 * file.
 */
package app.util2

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

object GallerySaver {

    /**
     * Saves the bitmap to the shared Pictures folder under displayName: through MediaStore from
     * Android 10, as a file plus a media scan before that. Exactly one of the callbacks runs, on
     * the calling thread.
     */
    fun saveBitmap(
        context: Context,
        bitmap: Bitmap,
        displayName: String,
        mimeType: String,
        format: Bitmap.CompressFormat,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        val saved = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveToMediaStore(context, bitmap, displayName, mimeType, format)
            } else {
                saveToFile(context, bitmap, displayName, format)
            }
        } catch (e: Exception) {
            false
        }
        if (saved) onSuccess() else onFailure()
    }

    private fun saveToMediaStore(
        context: Context, bitmap: Bitmap, displayName: String, mimeType: String, format: Bitmap.CompressFormat
    ): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            // Hidden from other apps until the bytes are written.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val resolver = context.contentResolver
        // A null row from the insert ends the save with nothing to clean up.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        // A null stream and a failed compress both count as not written. Quality 100 is ignored by
        // lossless formats.
        val written = resolver.openOutputStream(uri)?.use { bitmap.compress(format, 100, it) } ?: false
        if (!written) {
            // The pending row is removed so no empty entry stays behind.
            resolver.delete(uri, null, null)
            return false
        }
        values.clear()
        // Only IS_PENDING changes here; the other columns were set by the insert.
        values.put(MediaStore.Images.Media.IS_PENDING, 0)
        resolver.update(uri, values, null, null)
        return true
    }

    @Suppress("DEPRECATION")
    private fun saveToFile(context: Context, bitmap: Bitmap, displayName: String, format: Bitmap.CompressFormat): Boolean {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // Fails only when the folder is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) return false
        // An existing file with the same name is overwritten.
        val file = File(dir, displayName)
        val written = FileOutputStream(file).use { bitmap.compress(format, 100, it) }
        if (written) {
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        }
        return written
    }
}
