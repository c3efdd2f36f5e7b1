package app.util2

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

object DimenUtils {

    /**
     * dp 转 px
     */
    fun dpToPx(context: Context?, dp: Number): Float {
        // Without a context the system metrics are used, which match the app's unless the app
        // overrides its density.
        val metrics = (context?.resources ?: Resources.getSystem()).displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics)
    }

    fun dp2px(context: Context?, dp: Number): Float = dpToPx(context, dp)
}
