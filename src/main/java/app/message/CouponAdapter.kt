/*
 * Shows unused coupons as rows with a title, duration, code and expiry, plus a copy button, and
 * keeps at most one row highlighted. setData swaps in the caller's list and redraws every row. A
 * tap on a row moves or clears the highlight, redraws the rows involved, then passes the position
 * to the listener. removeItem relies on the caller having already removed the row from that same
 * list.
 */
package app.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.model.CdkModel
import app.util.setClickAction
import app.util2.ClipboardHelper
import app.util2.DateFormatter
import com.dorvetor.module.mine.R

class CouponAdapter : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {

    private var items: List<CdkModel> = mutableListOf()
    private var actionListener: OnItemActionListener? = null

    /**
     * The highlighted row; -1 when none. A tap on the highlighted row clears it, like the view
     * model's selection.
     */
    private var selectedPosition = -1

    fun setOnItemActionListener(listener: OnItemActionListener?) {
        actionListener = listener
    }

    /**
     * The list is held by reference, not copied, which is why removeItem can count on the caller's
     * removal.
     */
    fun setData(data: List<CdkModel>) {
        items = data
        notifyDataSetChanged()
    }

    /**
     * The row is already gone from the list held here (it is the caller's list), so only the
     * notifications are sent; the highlight is cleared with it.
     */
    fun removeItem(position: Int) {
        val previous = selectedPosition
        selectedPosition = -1
        // A highlight at or after the removed row is redrawn by the range below; one before it
        // needs its own redraw. For example, with row 1 highlighted and row 3 removed, row 1 is
        // redrawn here.
        if (previous in 0 until position) notifyItemChanged(previous)
        notifyItemRemoved(position)
        // items.size is already the shorter size. For example, with 5 rows and row 1 removed, the
        // size is 4, so rows 1 to 3 (three rows) are redrawn in their new places.
        notifyItemRangeChanged(position, items.size - position)
    }

    class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_cdk_title)
        val duration: TextView = itemView.findViewById(R.id.tv_cdk_duration)
        val code: TextView = itemView.findViewById(R.id.tv_cdk_id)
        val expire: TextView = itemView.findViewById(R.id.tv_cdk_expire)
        val copy: View = itemView.findViewById(R.id.btn_cdk_copy)
    }

    interface OnItemActionListener {
        fun onItemClick(position: Int)

        /**
         * The default does nothing, so a listener may skip overriding it.
         */
        fun onCopy() {}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_coupon, parent, false)
        return CouponViewHolder(view)
    }

    /**
     * Type 2 coupons give game VIP, the others VIP; duration is in days and the expiry in epoch
     * seconds.
     */
    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.title.text = context.getString(
            if (item.type == 2) R.string.mine_coupon_title_svip else R.string.mine_coupon_title_base
        )
        holder.duration.text = context.getString(R.string.mine_coupon_duration, item.duration)
        holder.code.text = context.getString(R.string.mine_coupon_id, item.code)
        holder.expire.text = context.getString(
            R.string.mine_coupon_expire, DateFormatter.formatTimeSecond(item.expired_at)
        )
        holder.itemView.setBackgroundResource(
            if (position == selectedPosition) R.mipmap.ic_coupon_selected_bg else R.mipmap.ic_coupon_bg
        )
        holder.itemView.setClickAction {
            // The position is read when the tap happens rather than at bind, so a row that has
            // moved since binding still reports its current index.
            val index = holder.bindingAdapterPosition
            val previous = selectedPosition
            // A second tap on the same row clears the highlight. For example, with row 2 selected,
            // tapping 2 gives -1, while tapping 4 gives 4 and redraws 2 unselected.
            selectedPosition = if (selectedPosition == index) -1 else index
            if (previous != -1) notifyItemChanged(previous)
            notifyItemChanged(index)
            actionListener?.onItemClick(index)
        }
        holder.copy.setClickAction {
            // This copies the code of the item bound to this row.
            ClipboardHelper.copy(context, item.code)
            actionListener?.onCopy()
        }
    }

    override fun getItemCount(): Int = items.size
}
