/*
 * Converts bitmaps to and from PNG data URIs and stores a bitmap in the shared image collection.
 * Saving takes one of two paths by API level: on Android 10 and later it inserts a pending
 * MediaStore row, writes the PNG and then clears the pending flag; on older releases it hands the
 * bitmap to insertImage and asks for a media scan.
 */
package app.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import java.io.ByteArrayOutputStream

object ImageUtils {

    fun decodeBase64Bitmap(bitmap64: String): Bitmap {
        // Expects a data URI with a comma before the payload, e.g. "data:image/png;base64,AAAA"
        // gives "AAAA"; input with no comma throws IndexOutOfBoundsException.
        val base = bitmap64.split(",")[1]
        val bitmapBytes = android.util.Base64.decode(base, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.size)
        return bitmap
    }

    fun encodeBitmapToBase64(bitmap: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        // Base64.DEFAULT wraps long output, so the result contains newlines.
        val base64 = Base64.encodeToString(byteArray, Base64.DEFAULT)
        return "data:image/png;base64,$base64"
    }

    fun saveBitmapToGallery(context: Context, bitmap: Bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                // The display name is the current time in milliseconds, with no file extension.
                put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis().toString())
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(
                        MediaStore.Images.Media.RELATIVE_PATH,
                        "Pictures/"
                    )
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
            }
            val contentResolver = context.contentResolver
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (uri != null) {
                try {
                    val out = contentResolver.openOutputStream(uri)
                    out?.use {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                        it.flush()
                    }
                    // 写入完成后取消待定状态，图片才会在相册中可见
                    values.clear()
                    values.put(MediaStore.Images.Media.IS_PENDING, 0)
                    contentResolver.update(uri, values, null, null)
                } catch (e: Exception) {
                    // A failed write removes the half-created row before the exception propagates
                    // to the caller.
                    contentResolver.delete(uri, null, null)
                    throw e
                }

            }
        } else {
            val path: String = MediaStore.Images.Media.insertImage(
                context.contentResolver, bitmap, "sampleapp_share", null
            ) ?: return

            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse(path)
                )
            )
        }
    }
}
