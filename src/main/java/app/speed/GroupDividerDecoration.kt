/*
 * Sets the spacing of rows in an ExpandableRecyclerView and holds helpers that build rounded,
 * single-colour GradientDrawables. getItemOffsets asks the expandable adapter whether the row is a
 * group header, and it reads the row's packed group position. From these it gives every row 16dp
 * side insets and each group header a 10dp top gap. The last group gets a 16dp bottom gap only
 * while it is collapsed. onDrawOver works out the same horizontal bounds and walks the attached
 * rows, resolving each row's group, child position and child count.
 */
package app.speed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.view.iterator
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import pokercc.android.expandablerecyclerview.ExpandableAdapter
import pokercc.android.expandablerecyclerview.ExpandableRecyclerView

class GroupDividerDecoration : RecyclerView.ItemDecoration() {
    /**
     * Fill colour read by createCornerDrawable; createColoredDrawable overwrites it, so every
     * drawable built later keeps the last colour passed in.
     */
    private var color = -0xd2cab8
    private val paint = Paint().apply {
        this.color = -0xd2cab8
        strokeWidth = dpToPx(1)
    }
    /**
     * Used as raw pixels in the corner radii, unlike the insets, which go through dpToPx.
     */
    private val cornerRadius = 12f

    // 辅助方法：在指定边界内绘制 Drawable
    private fun drawDrawable(
        c: Canvas,
        left: Int,
        right: Int,
        drawable: Drawable,
        top: Int,
        bottom: Int
    ) {
        // A Drawable paints only inside its bounds, so the bounds must be set before draw.
        drawable.setBounds(left, top, right, bottom)
        drawable.draw(c)
    }

    /**
     * GradientDrawable.cornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
     * bottom-left. So 0 to 3 round one corner each in that order, 4 rounds both top corners, 5
     * rounds both bottom corners and 6 rounds all four. Any other value gives square corners. For
     * example, corner 5 fills entries 4 to 7 with 12f.
     */
    private fun createCornerDrawable(corner: Int): Drawable {
        val shape = GradientDrawable()
        shape.setColor(color)
        when (corner) {
            0 -> shape.cornerRadii = floatArrayOf(cornerRadius, cornerRadius, 0f, 0f, 0f, 0f, 0f, 0f)
            1 -> shape.cornerRadii = floatArrayOf(0f, 0f, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f)
            2 -> shape.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, cornerRadius, cornerRadius, 0f, 0f)
            3 -> shape.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, cornerRadius, cornerRadius)
            4 -> shape.cornerRadii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f)
            5 -> shape.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
            6 -> shape.cornerRadii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
            else -> shape.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        }
        return shape
    }

    /**
     * Changes shared state: the colour stays on the decoration after this call returns.
     */
    private fun createColoredDrawable(corner: Int, color: Int): Drawable {
        this.color = color
        return createCornerDrawable(corner)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // The cast throws if the decoration is attached to a plain RecyclerView.
        val adapter = (parent as ExpandableRecyclerView).requireAdapter()
        val viewHolder = parent.getChildViewHolder(view)
        // Despite its name, this holds whether the row is a group header rather than a type id.
        val viewType = adapter.isGroup(viewHolder.itemViewType)

        // 判断当前位置类型
        //判断是否为组第一个子条目
        fun isFirstChild(): Boolean = adapter.getItemLayoutPosition(viewHolder as ExpandableAdapter.ViewHolder).childPosition == 0
        //判断是否为组最后一个子条目
        fun isLastChild(): Boolean = adapter.getItemLayoutPosition(viewHolder as ExpandableAdapter.ViewHolder).childPosition == adapter.getChildCount(adapter.getGroupCount()) - 1
        //判断是否为列表最后一个组
        val packedPosition = adapter.getItemLayoutPosition(viewHolder as ExpandableAdapter.ViewHolder)
        // Group index of this row; a child row reports the index of the group it belongs to.
        val groupPosition = packedPosition.groupPosition
        fun isLastGroup(): Boolean = groupPosition == adapter.getGroupCount() - 1
        // 根据位置添加不同间距
        outRect.left = dpToPx(16).toInt()
        // Together with the left inset, every row loses 16dp on each side, matching the left and
        // right bounds computed in onDrawOver.
        outRect.right = dpToPx(16).toInt()

        // Only header rows get the 10dp gap, so the child rows sit flush under their header.
        if (viewType) {
            outRect.top =dpToPx(10).toInt()
        }

        // Example: with 3 groups, group 2 gets 16dp below its header only when collapsed. When it
        // is expanded, its child rows come after the header and no bottom gap is added.
        if (isLastGroup() && !adapter.isExpand(groupPosition)) {
            outRect.bottom = dpToPx(16).toInt()
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val expandableAdapter = (parent as ExpandableRecyclerView).requireAdapter()
        // The !! throws if no layout manager has been set.
        val layoutManager = parent.layoutManager!!

        // 调整分割线的起始位置和宽度
        val left = parent.paddingLeft + dpToPx(16).toInt()
        // Mirrors the 16dp insets inside the parent's padding. For example, width 1080, no padding
        // and dpToPx(16)=48 give left 48 and right 1032.
        val right = parent.width - parent.paddingRight - dpToPx(16).toInt()


        // The ViewGroup iterator visits only the child views currently attached, not every adapter
        // position.
        for (childView in parent) {
            val viewHolder = parent.getChildViewHolder(childView)
            val layoutParams = viewHolder.itemView.layoutParams as RecyclerView.LayoutParams
            val holder = viewHolder as ExpandableAdapter.ViewHolder

            val packedPosition = expandableAdapter.getItemLayoutPosition(viewHolder)
            val groupPosition = packedPosition.groupPosition
            val childPosition = packedPosition.childPosition
            val groupChildCount = expandableAdapter.getChildCount(groupPosition)
            val viewType = expandableAdapter.isGroup(holder.itemViewType)

            if (viewType) {
                expandableAdapter.isExpand(groupPosition)
            }
        }
    }

}
