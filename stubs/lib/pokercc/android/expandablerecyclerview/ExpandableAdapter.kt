// Stand-in for pokercc ExpandableRecyclerView (io.github.pokercc:ExpandableRecyclerView, not served): the adapter that lists groups and expands or collapses their children.
package pokercc.android.expandablerecyclerview

import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows each group as one row followed, while the group is expanded, by its child rows. Tapping a
 * group row expands or collapses it.
 */
abstract class ExpandableAdapter<VH : ExpandableAdapter.ViewHolder> : RecyclerView.Adapter<VH>() {

    companion object {
        private val GROUP_EXPAND_CHANGE = Any()
    }

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var layoutItemPosition = ItemPosition(RecyclerView.NO_POSITION, null)
    }

    /**
     * A row's place: its group, and its index within that group (null for the group row itself).
     */
    data class ItemPosition(val groupPosition: Int, val childPosition: Int?)

    private val expandState = SparseBooleanArray()

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        require(recyclerView is ExpandableRecyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    fun isExpand(groupPosition: Int): Boolean = expandState[groupPosition]

    /**
     * With anim the group's children are inserted as a range, otherwise the whole list refreshes.
     */
    fun expandGroup(groupPosition: Int, anim: Boolean) {
        if (isExpand(groupPosition)) return
        setExpand(groupPosition, true)
        if (anim) {
            notifyItemRangeInserted(getGroupAdapterPosition(groupPosition) + 1, getChildCount(groupPosition))
        } else {
            notifyDataSetChanged()
        }
    }

    fun collapseGroup(groupPosition: Int, anim: Boolean) {
        if (!isExpand(groupPosition)) return
        setExpand(groupPosition, false)
        if (anim) {
            notifyItemRangeRemoved(getGroupAdapterPosition(groupPosition) + 1, getChildCount(groupPosition))
        } else {
            notifyDataSetChanged()
        }
    }

    private fun setExpand(groupPosition: Int, expand: Boolean) {
        expandState.put(groupPosition, expand)
        onGroupExpandChange(groupPosition, expand)
        notifyItemChanged(getGroupAdapterPosition(groupPosition), GROUP_EXPAND_CHANGE)
    }

    protected open fun onGroupExpandChange(groupPosition: Int, expand: Boolean) = Unit

    fun getGroupAdapterPosition(groupPosition: Int): Int {
        var position = groupPosition
        for (g in 0 until groupPosition) {
            if (isExpand(g)) position += getChildCount(g)
        }
        return position
    }

    fun getItemAdapterPosition(adapterPosition: Int): ItemPosition {
        var position = 0
        for (g in 0 until getGroupCount()) {
            if (position == adapterPosition) return ItemPosition(g, null)
            position++
            if (!isExpand(g)) continue
            val childCount = getChildCount(g)
            if (adapterPosition < position + childCount) return ItemPosition(g, adapterPosition - position)
            position += childCount
        }
        throw IndexOutOfBoundsException("$adapterPosition must be in 0 until $itemCount")
    }

    /**
     * The place the holder was last bound at.
     */
    fun getItemLayoutPosition(viewHolder: RecyclerView.ViewHolder): ItemPosition =
        (viewHolder as ViewHolder).layoutItemPosition

    final override fun getItemCount(): Int {
        var count = 0
        for (g in 0 until getGroupCount()) {
            count++
            if (isExpand(g)) count += getChildCount(g)
        }
        return count
    }

    final override fun getItemViewType(position: Int): Int {
        val (groupPosition, childPosition) = getItemAdapterPosition(position)
        return if (childPosition == null) {
            getGroupItemViewType(groupPosition)
        } else {
            getChildItemViewType(groupPosition, childPosition)
        }
    }

    open fun getGroupItemViewType(groupPosition: Int): Int = 1

    open fun getChildItemViewType(groupPosition: Int, childPosition: Int): Int = -1

    open fun isGroup(viewType: Int): Boolean = viewType > 0

    final override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): VH {
        return if (isGroup(viewType)) {
            onCreateGroupViewHolder(viewGroup, viewType)
        } else {
            onCreateChildViewHolder(viewGroup, viewType)
        }
    }

    final override fun onBindViewHolder(holder: VH, position: Int) = Unit

    final override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        val itemPosition = getItemAdapterPosition(position)
        holder.layoutItemPosition = itemPosition
        val (groupPosition, childPosition) = itemPosition
        if (childPosition != null) {
            onBindChildViewHolder(holder, groupPosition, childPosition, payloads)
            return
        }
        val expand = isExpand(groupPosition)
        if (payloads.isEmpty()) {
            holder.itemView.setOnClickListener {
                if (isExpand(groupPosition)) {
                    collapseGroup(groupPosition, true)
                } else {
                    expandGroup(groupPosition, true)
                }
            }
        }
        onBindGroupViewHolder(holder, groupPosition, expand, payloads)
        if (payloads.any { it === GROUP_EXPAND_CHANGE }) {
            val animDuration = recyclerView?.itemAnimator?.let { if (expand) it.addDuration else it.removeDuration }
            onGroupViewHolderExpandChange(holder, groupPosition, animDuration ?: 300, expand)
        }
    }

    protected abstract fun onCreateGroupViewHolder(viewGroup: ViewGroup, viewType: Int): VH

    protected abstract fun onCreateChildViewHolder(viewGroup: ViewGroup, viewType: Int): VH

    protected abstract fun onBindChildViewHolder(holder: VH, groupPosition: Int, childPosition: Int, payloads: List<Any>)

    protected abstract fun onBindGroupViewHolder(holder: VH, groupPosition: Int, expand: Boolean, payloads: List<Any>)

    protected abstract fun onGroupViewHolderExpandChange(holder: VH, groupPosition: Int, animDuration: Long, expand: Boolean)

    abstract fun getGroupCount(): Int

    abstract fun getChildCount(groupPosition: Int): Int
}
