/*
 * Shows or hides the soft keyboard for a view through the input method service. Nothing happens
 * when the service cannot be obtained.
 */
package app.util2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardHelper {

    /**
     * 隐藏软键盘；view 为空时不做任何事
     */
    fun hideKeyboard(view: View?) {
        if (view == null) return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 弹出软键盘；view 先获取焦点
     */
    fun showKeyboard(view: View?) {
        if (view == null) return
        // Focus is taken first so the keyboard attaches to this view.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
