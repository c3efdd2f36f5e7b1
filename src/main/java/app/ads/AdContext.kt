/*
 * Mutable settings and callback shared by a manager, its loader and every provider it loads.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.lib.ad.AdRootView

class AdContext {
    var context: Context? = null
    var position: String? = null
    var activity: Activity? = null
    var index: Int? = null
    var rootView: AdRootView? = null
    var callback: AdManager.AdCallback? = null
    var type: String? = null
        private set
    var ratio : Float = 0.64f * 10f
}
