/*
 * Shows a list of StatusHolder rows, each with a label, an icon from the row's end resource and an
 * unread badge, and reports taps to a listener. setItems swaps in a new list and redraws every
 * row. The listener can be set or cleared at any time, because it is read only when a tap happens.
 */
package app.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.model.StatusHolder
import app.mine.binding.ItemMineSettingBinding
import app.util.setClickAction

class ConversationAdapter : RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder>() {

    private var items: List<StatusHolder> = emptyList()
    private var clickListener: ConversationClickListener? = null

    fun getOnItemClickListener(): ConversationClickListener? = clickListener

    fun setOnItemClickListener(listener: ConversationClickListener?) {
        clickListener = listener
    }

    fun setItems(data: List<StatusHolder>) {
        items = data
        notifyDataSetChanged()
    }

    class ConversationViewHolder(itemView: View, val binding: ItemMineSettingBinding) :
        RecyclerView.ViewHolder(itemView)

    /**
     * Receives the tapped row's position and its step value, so callers can branch on step without
     * looking the row up.
     */
    interface ConversationClickListener {
        fun onItemClick(position: Int, step: Int)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ConversationViewHolder {
        val binding = ItemMineSettingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ConversationViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        holder.binding.tvMeFun.setText(items[position].start)
        holder.binding.ivIcon.setImageResource(items[position].end)
        val unread = items[position].value
        // The badge shows only for step 1 rows with a positive count: step 1 with 5 shows it, but
        // step 2 with 5 or step 1 with 0 hides it.
        holder.binding.unread.visibility =
            if (items[position].step == 1 && unread > 0) View.VISIBLE else View.GONE
        if (unread > 0) {
            // Counts above 99 are capped, so 150 shows "99+" and 99 shows "99".
            if (unread > 99) {
                holder.binding.unread.text = "99+"
            } else {
                holder.binding.unread.text = unread.toString()
            }
        }
        holder.itemView.setClickAction {
            clickListener?.onItemClick(position, items[position].step)
        }
    }

    override fun getItemCount(): Int = items.size

}
