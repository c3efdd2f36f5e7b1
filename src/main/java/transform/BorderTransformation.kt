package transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Crops the image to a circle and draws a ring of borderWidth dp in borderColor on its edge.
 */
class BorderTransformation(
    context: Context,
    private val borderWidth: Int,
    @ColorInt private val borderColor: Int
) : BitmapTransformation() {

    private val borderWidthPx = borderWidth * context.resources.displayMetrics.density

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // circleCrop gives a new square bitmap from the pool, so it can be drawn on directly.
        val circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = borderWidthPx
            color = borderColor
        }
        val center = circle.width / 2f
        // The stroke is centred on the radius, so the radius is pulled in by half the width to
        // keep the whole ring inside the bitmap.
        val canvas = Canvas(circle)
        canvas.drawCircle(center, center, center - borderWidthPx / 2f, paint)
        canvas.setBitmap(null)
        return circle
    }

    override fun equals(other: Any?): Boolean {
        return other is BorderTransformation &&
                other.borderWidth == borderWidth && other.borderColor == borderColor
    }

    override fun hashCode(): Int {
        return (ID.hashCode() * 31 + borderWidth) * 31 + borderColor
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array())
    }

    private companion object {
        const val ID = "transform.BorderTransformation"
        val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
}
