/*
 * Data binding adapters that map game settings to TextView labels and a view's selected state;
 * layouts reach them through the attribute named in each annotation.
 */
package app.game.binding

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.dorvetor.module.game.R

object GameBindingAdapters {

    @BindingAdapter("gameDoubleChannel")
    @JvmStatic
    fun bindDoubleChannel(tv: TextView, isDouble: Boolean) {
        if (isDouble) {
            tv.text = tv.context.getText(R.string.game_channel_mode_double)
        } else {
            tv.text = tv.context.getText(R.string.game_channel_mode_single)
        }
    }

    @BindingAdapter("gameProxyMode")
    @JvmStatic
    fun bindProxyMode(tv: TextView, proxyMode: String?) {
        // Null, empty and "mode1" show the fast label; any other string shows the stable label.
        if (proxyMode.isNullOrEmpty() || proxyMode == "mode1") {
            tv.text = tv.context.getText(R.string.game_mode_fast)
        } else {
            tv.text = tv.context.getText(R.string.game_mode_stable)
        }
    }

    @BindingAdapter("gameNode")
    @JvmStatic
    fun bindNode(tv: TextView, nodeName: String?) {
        // Only null falls back to the auto-choose label; an empty name is shown as empty text.
        tv.text = nodeName ?: tv.context.getText(R.string.game_auto_choose)
    }

    @BindingAdapter("viewSelected")
    @JvmStatic
    fun bindSelected(iv: View, selected: Boolean) {
        iv.isSelected = selected
    }
}
