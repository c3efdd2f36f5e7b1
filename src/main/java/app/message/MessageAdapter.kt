/*
 * Binds MessageModel rows through data binding and passes each tap, with the row's position and
 * model, to an optional listener. The row layout gets the whole model through its item variable,
 * and setItems replaces the list wholesale.
 */
package app.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.account.model.MessageModel
import app.mine.binding.MessageItemBinding
import app.util.setClickAction
import com.dorvetor.module.mine.R

class MessageAdapter : RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {

    private var items: List<MessageModel> = mutableListOf()
    private var clickListener: MessageClickListener? = null

    fun getOnItemClickListener(): MessageClickListener? = clickListener

    fun setOnItemClickListener(listener: MessageClickListener?) {
        clickListener = listener
    }

    fun setItems(data: List<MessageModel>) {
        items = data
        notifyDataSetChanged()
    }

    /**
     * Sends only the removal and range-change notifications, so the list must already lack the row
     * when this is called.
     */
    fun removeItemAt(position: Int) {
        notifyItemRemoved(position)
        // Rebinds every row from position to the end so their click handlers capture the shifted
        // positions; with 5 rows left and position 2, rows 2 to 4 rebind.
        notifyItemRangeChanged(position, items.size - position)
    }

    class MessageViewHolder(itemView: View, val binding:MessageItemBinding) :
        RecyclerView.ViewHolder(itemView)

    interface MessageClickListener {
        fun onItemClick(position: Int, message: MessageModel)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MessageViewHolder {
        val binding = DataBindingUtil.inflate<MessageItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.message_item_layout,
            parent,
            false
        )
        return MessageViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.binding.item = items[position]
        holder.itemView.setClickAction {
            clickListener?.onItemClick(position, items[position])
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Ids equal positions, so a row's id changes whenever rows before it are removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()

}
