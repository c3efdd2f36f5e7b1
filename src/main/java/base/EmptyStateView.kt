package base

import android.content.Context
import android.view.View
import com.kingja.loadsir.callback.Callback

/**
 * 空数据状态页；子类只需给出布局
 */
abstract class EmptyStateView : Callback() {

    abstract fun getLayoutId(): Int

    override fun onCreateView(): Int = getLayoutId()

    /**
     * Returning true consumes a tap on the page; by default taps reach the retry callback.
     */
    open fun canHandleClick(context: Context?, view: View?): Boolean = false

    override fun onReloadEvent(context: Context?, view: View?): Boolean = canHandleClick(context, view)
}
