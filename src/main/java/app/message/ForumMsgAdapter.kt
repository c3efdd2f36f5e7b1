/*
 * Shows forum messages in a RecyclerView on top of DataAdapter, which supplies the items list and
 * the listener. Binding fills a row from one ForumMsgModel and reports taps through
 * listener.onItemClick, while a left swipe, wired up when the adapter is attached, goes to
 * listener.onItemDismissed.
 */
package app.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.account.model.ForumMsgModel
import app.adapter.DataAdapter
import app.mine.binding.ItemForumMsgBinding
import app.util.loadCircleImage
import app.util.setClickAction
import app.util2.DateFormatter

class ForumMsgAdapter : DataAdapter<ForumMsgAdapter.ForumMsgViewHolder, ForumMsgModel>() {

    class ForumMsgViewHolder(val binding: ItemForumMsgBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForumMsgViewHolder {
        val binding = ItemForumMsgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ForumMsgViewHolder(binding)
    }

    /**
     * The sender's avatar, the message with its date, and the brief of the post it is about; the
     * red dot marks an unread message.
     */
    override fun onBindViewHolder(holder: ForumMsgViewHolder, position: Int) {
        val item = items[position]
        // The account-default mipmap is handed to the image loader along with the target view.
        item.params.avatar.loadCircleImage(holder.binding.ivIcon, com.lib.core.R.mipmap.ic_account_default)
        holder.binding.tvTitle.text = item.title
        // updated_at goes through toLong because the date formatter takes a Long of epoch seconds.
        holder.binding.tvDate.text = DateFormatter.formatTimeSecond(item.updated_at.toLong())
        holder.binding.tvContent.text = item.content
        holder.binding.tvSourceContent.text = item.params.brief
        // A message with no brief gets no source box at all, rather than an empty frame.
        holder.binding.layoutSourceContent.visibility =
            if (item.params.brief.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.binding.unread.visibility = if (item.isStatusFirst()) View.VISIBLE else View.GONE
        holder.itemView.setClickAction {
            // The position is read when the tap happens, not captured at bind time, so it stays
            // right after rows above it are added or removed.
            listener?.onItemClick(holder.bindingAdapterPosition)
        }
    }

    /**
     * The row id is the hash of the message id widened to Long; a hash of -5 gives -5L.
     */
    override fun getItemId(position: Int): Long = items[position].id.hashCode().toLong()

    /**
     * A row swiped aside is reported as dismissed and drawn back in place; the listener decides
     * whether it goes.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Zero drag directions and only LEFT for swipes: rows cannot be dragged, and a right swipe
        // does nothing.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            // Returning false refuses every move, so the order of rows never changes by touch.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.bindingAdapterPosition
                // Rebinding the swiped row is what brings its view back; without it the row would
                // stay slid off screen whatever the listener does.
                notifyItemChanged(position)
                listener?.onItemDismissed(position)
            }
        }).attachToRecyclerView(recyclerView)
    }
}
