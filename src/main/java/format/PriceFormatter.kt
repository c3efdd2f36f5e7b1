package format

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat

object PriceFormatter {

    /**
     * Rounds half up to scale decimals and keeps trailing zeros, e.g. 19.9 with scale 2 gives
     * "19.90".
     */
    fun format(value: Double, scale: Int): String {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString()
    }

    /**
     * A fraction of 1 as a whole percentage, e.g. 0.8 gives "80%".
     */
    fun formatPercent(fraction: Float): String {
        return NumberFormat.getPercentInstance().format(fraction.toDouble())
    }
}
