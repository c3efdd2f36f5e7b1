package callback

import android.content.Context
import android.view.View
import com.kingja.loadsir.callback.Callback
import com.lib.core.R

/**
 * 加载中状态页
 */
class LoadingCallback : Callback() {

    override fun onCreateView(): Int = R.layout.layout_loading_callback

    /**
     * Taps on the loading page are consumed, so they never start another reload.
     */
    override fun onReloadEvent(context: Context?, view: View?): Boolean = true
}
