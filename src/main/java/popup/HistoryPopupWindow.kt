package popup

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A drop-down list of earlier logins. It takes focus, so back and outside taps dismiss it.
 */
class HistoryPopupWindow(context: Context, width: Int, height: Int) :
    PopupWindow(RecyclerView(context), width, height, true) {

    private val listView = contentView as RecyclerView

    init {
        listView.layoutManager = LinearLayoutManager(context)
        listView.overScrollMode = View.OVER_SCROLL_NEVER
        isOutsideTouchable = true
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        listView.adapter = adapter
    }
}
