/*
 * Adds a one-item vlayout section holding a single button row, and taps anywhere on that row call
 * the listener's onAddClick. The listener is read when the tap happens, not at bind time, so it
 * can be set or swapped after the row is shown. While it is null, taps do nothing.
 */
package app.game.adapter

import com.alibaba.android.vlayout.DelegateAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.game.databinding.ItemButtonBinding
import app.util.setClickAction
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class ButtonAdapter() : DelegateAdapter.Adapter<ButtonAdapter.ButtonViewHolder>() {
    var listener: ButtonClickListener? = null

    interface ButtonClickListener {
        fun onAddClick()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        val binding = ItemButtonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ButtonViewHolder(binding)
    }

    override fun onCreateLayoutHelper() = SingleLayoutHelper()


    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        holder.itemView.setClickAction { listener?.onAddClick() }
    }

    /**
     * Only the root view reaches the holder, and the binding itself is not stored.
     */
    class ButtonViewHolder(binding: ItemButtonBinding) : RecyclerView.ViewHolder(binding.root)
}
