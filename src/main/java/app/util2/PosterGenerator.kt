package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

object PosterGenerator {

    /**
     * A copy of background with qrCode drawn at (x, y) in the background's pixels; the background
     * itself is left as it was. Without a QR code the copy is returned plain.
     */
    fun generate(context: Context?, background: Bitmap, qrCode: Bitmap?, x: Int, y: Int): Bitmap {
        val poster = background.copy(Bitmap.Config.ARGB_8888, true)
        if (qrCode != null) {
            Canvas(poster).drawBitmap(qrCode, x.toFloat(), y.toFloat(), null)
        }
        return poster
    }
}
