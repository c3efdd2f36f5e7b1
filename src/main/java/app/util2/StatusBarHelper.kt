/*
 * Styles an activity's status bar with ImmersionBar; the chained settings apply only when init()
 * ends the chain.
 */
package app.util2

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

object StatusBarHelper {

    /**
     * 白色状态栏、深色图标，内容从状态栏下方开始
     */
    fun setup(activity: Activity) {
        ImmersionBar.with(activity)
            .statusBarColor(android.R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
    }
}
