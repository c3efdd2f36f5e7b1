package util

import android.content.Context
import android.graphics.Bitmap

/**
 * Blurs a bitmap: BlurHelper.with(context).source(bitmap).radius(r).sampling(s).build(). The
 * source is scaled down by the sampling factor first, so the blur is cheap and the result small.
 */
class BlurHelper private constructor() {

    private var source: Bitmap? = null
    private var radius = 10
    private var sampling = 1

    companion object {
        /**
         * The context is not needed by the blur itself.
         */
        fun with(context: Context): BlurHelper = BlurHelper()
    }

    fun source(bitmap: Bitmap) = apply { this.source = bitmap }

    fun radius(radius: Int) = apply { this.radius = radius }

    fun sampling(sampling: Int) = apply { this.sampling = sampling }

    /**
     * Three box blurs in a row, close to a gaussian blur of the radius. Throws without a source.
     */
    fun build(): Bitmap {
        val src = source ?: throw IllegalStateException("no source bitmap")
        val width = (src.width / sampling.coerceAtLeast(1)).coerceAtLeast(1)
        val height = (src.height / sampling.coerceAtLeast(1)).coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(src, width, height, true).copy(Bitmap.Config.ARGB_8888, true)
        val pixels = IntArray(width * height)
        small.getPixels(pixels, 0, width, 0, 0, width, height)
        val buffer = IntArray(pixels.size)
        repeat(3) {
            blurPass(pixels, buffer, width, height, radius, true)
            blurPass(buffer, pixels, width, height, radius, false)
        }
        small.setPixels(pixels, 0, width, 0, 0, width, height)
        return small
    }

    /**
     * One running-sum box blur along rows (horizontal) or columns, each channel on its own; the
     * edge pixels stand in for the pixels beyond the edge.
     */
    private fun blurPass(src: IntArray, dst: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val count = 2 * r + 1
        for (line in 0 until lines) {
            fun pixel(i: Int): Int {
                val c = i.coerceIn(0, length - 1)
                return if (horizontal) src[line * width + c] else src[c * width + line]
            }
            var a = 0
            var red = 0
            var green = 0
            var blue = 0
            for (i in -r..r) {
                val p = pixel(i)
                a += p ushr 24
                red += (p shr 16) and 0xff
                green += (p shr 8) and 0xff
                blue += p and 0xff
            }
            for (i in 0 until length) {
                val index = if (horizontal) line * width + i else i * width + line
                dst[index] = ((a / count) shl 24) or ((red / count) shl 16) or ((green / count) shl 8) or (blue / count)
                val out = pixel(i - r)
                val into = pixel(i + r + 1)
                a += (into ushr 24) - (out ushr 24)
                red += ((into shr 16) and 0xff) - ((out shr 16) and 0xff)
                green += ((into shr 8) and 0xff) - ((out shr 8) and 0xff)
                blue += (into and 0xff) - (out and 0xff)
            }
        }
    }
}
