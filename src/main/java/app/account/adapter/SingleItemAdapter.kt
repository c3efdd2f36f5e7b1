/*
 * Supplies exactly one add-login-account footer row as its own vlayout section, placed by a
 * SingleLayoutHelper, and reports taps on it to an optional listener.
 */
package app.account.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import account.binding.ItemAddLoginAccountFooterBinding
import app.util.setClickAction
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.alibaba.android.vlayout.LayoutHelper

class SingleItemAdapter : DelegateAdapter.Adapter<SingleItemAdapter.SingleViewHolder>() {

    interface OnSingleClickListener {
        fun onClick(position: Int)
    }

    /**
     * Only the binding's root view is kept, because nothing is bound per row.
     */
    class SingleViewHolder(binding: ItemAddLoginAccountFooterBinding)
        : RecyclerView.ViewHolder(binding.root)

    var listener: OnSingleClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleViewHolder {
        val binding = ItemAddLoginAccountFooterBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        return SingleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SingleViewHolder, position: Int) {
        holder.itemView.setClickAction {
            // Unlike the list adapters, this passes the position given at bind time rather than
            // reading adapterPosition when the tap happens.
            listener?.onClick(position)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

}
