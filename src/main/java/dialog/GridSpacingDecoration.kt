/*
 * Item decoration for a grid that sets vertical gaps by row and horizontal insets on the outer
 * columns. Row and column come from dividing the adapter position by the span count, which assumes
 * every item takes one column.
 */
package dialog

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.DimenUtils

class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Requires a GridLayoutManager; the cast throws for any other layout manager.
        val layoutManager = (parent.layoutManager as GridLayoutManager)
        val count = layoutManager.itemCount
        val spanCount = layoutManager.spanCount // Số cột

        val itemIndex = parent.getChildAdapterPosition(view)
        // The first-row check wins over the last-row check. With a single row, items get 12 dp
        // above and 22 dp below, not the 64 dp gap.
        if (isFirstRow(spanCount, itemIndex)) {
            outRect.top = DimenUtils.dpToPx(parent.context, 12).toInt()
            outRect.bottom = DimenUtils.dpToPx(parent.context, 22).toInt()

        } else if (isLastRow(count, spanCount, itemIndex)) {
            // The final row gets an extra-large bottom gap of 64 dp.
            outRect.bottom = DimenUtils.dpToPx(parent.context, 64).toInt()
            Log.d("TAG_ITEM_AG", "${itemIndex}-${spanCount}-${count}")

        } else {
            outRect.bottom =  DimenUtils.dpToPx(parent.context, 22).toInt()
        }

        // Only column 0 gets a left inset and only column 3 a right inset. The right edge
        // therefore gets its margin only when spanCount is 4.
        val columnIndex = itemIndex % spanCount // Xác định cột của item
        if (columnIndex == 0) {
            outRect.left =  DimenUtils.dpToPx(parent.context, 16).toInt()
        } else if (columnIndex == 3) {
            outRect.right =  DimenUtils.dpToPx(parent.context, 16).toInt()
        }

    }

    fun isFirstRow(spanCount: Int, itemIndex: Int) : Boolean {
          return itemIndex / spanCount == 0
    }

    fun isLastRow(count: Int, spanCount: Int, itemIndex: Int) : Boolean {
        // Example with 10 items and 4 columns: the last row index is (10-1)/4 = 2, so items 8 and
        // 9 count as last-row items.
        return itemIndex / spanCount == (count - 1) / spanCount

    }


}
