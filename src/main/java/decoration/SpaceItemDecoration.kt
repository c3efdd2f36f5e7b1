package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a vertical list or grid, all in px. spanCount 0 or 1 means a single column. spacing
 * goes between neighbouring rows and, in a grid, between columns; marginLeft and marginRight are
 * the outer side margins; topSpace and bottomSpace are added to every item; firstItemSpace goes
 * above the first row and lastItemSpace below the last row.
 */
class SpaceItemDecoration(
    private val spanCount: Int = 0,
    private val spacing: Int = 0,
    private val marginLeft: Int = 0,
    private val marginRight: Int = 0,
    private val topSpace: Int = 0,
    private val bottomSpace: Int = 0,
    private val firstItemSpace: Int = 0,
    private val lastItemSpace: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val columns = spanCount.coerceAtLeast(1)
        val column = position % columns
        if (columns == 1) {
            outRect.left = marginLeft
            outRect.right = marginRight
        } else {
            // Every column gets the same total inset, so all cells keep the same width: the outer
            // margins and the gaps are shared out evenly, e.g. 2 columns with 16 px margins and a
            // 16 px gap give 16/8 and 8/16.
            val share = (marginLeft + marginRight + (columns - 1) * spacing) / columns
            var left = marginLeft
            for (i in 0 until column) {
                left = spacing - (share - left)
            }
            outRect.left = left
            outRect.right = share - left
        }
        val row = position / columns
        val lastRow = (state.itemCount - 1) / columns
        outRect.top = topSpace + if (row == 0) firstItemSpace else spacing
        outRect.bottom = bottomSpace + if (row == lastRow) lastItemSpace else 0
    }
}
