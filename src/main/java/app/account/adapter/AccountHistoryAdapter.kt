/*
 * Shows a fixed list of Account rows in a RecyclerView, one data-bound row per item, and passes
 * row taps to an optional listener. The list is set at construction, and each bind writes the
 * row's history variable and installs a fresh click action.
 */
package app.account.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import account.binding.ItemAccountHistoryBinding
import app.model3.Account
import app.util.setClickAction
import com.dorvetor.module.account.R

class AccountHistoryAdapter(val items: List<Account>) : RecyclerView.Adapter<AccountHistoryAdapter.HistoryViewHolder>() {

    interface OnHistoryClickListener {
        fun onItemClick(position: Int, item: Account)
    }

    var clickListener: OnHistoryClickListener? = null

    class HistoryViewHolder(itemView: View, val binding: ItemAccountHistoryBinding) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val binding: ItemAccountHistoryBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_account_history, parent, false)
        return HistoryViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.binding.history = items[position]
        // The position is read from holder.adapterPosition when the tap happens, not captured at
        // bind time, so the reported index and item follow the row's current place in the adapter.
        holder.itemView.setClickAction { v ->
            clickListener?.onItemClick(holder.adapterPosition, items[holder.adapterPosition])
        }
    }

    override fun getItemCount() = items.size

}
