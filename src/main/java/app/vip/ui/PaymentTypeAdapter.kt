/*
 * Shows payment types as a single-choice list in which one row's chooseImg is marked selected.
 * Tapping a row reports it to the listener and moves the selection by redrawing the old and new
 * rows.
 */
package app.vip.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DataAdapter
import app.order.PaymentTypeModel
import app.util.setClickAction
import app.vip.databinding.ItemVipPaymentTypeBinding
import com.dorvetor.module.vip.R

class PaymentTypeAdapter : DataAdapter<PaymentTypeAdapter.PaymentTypeViewHolder, PaymentTypeModel>() {

    /**
     * Index of the checked row; it starts at 0, so the first payment type is selected before any
     * tap.
     */
    private var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentTypeViewHolder {
        val itemBinding = DataBindingUtil
            .inflate<ItemVipPaymentTypeBinding>(
                LayoutInflater.from(parent.context), R.layout.item_vip_payment_type,
                parent, false
            )
        return PaymentTypeViewHolder(itemBinding.root, itemBinding)
    }

    override fun onBindViewHolder(holder: PaymentTypeViewHolder, position: Int) {
        val item = items[position]
        holder.binding.paymentType = item
        holder.binding.chooseImg.isSelected = position == selectedPosition

        // The two notifyItemChanged calls only schedule rebinds of the old and new rows.
        // selectedPosition is updated right after them, before those rebinds run, so the tapped
        // row is drawn selected and the previous one cleared.
        holder.itemView.setClickAction {
            listener?.onItemClick(position)
            notifyItemChanged(selectedPosition)
            notifyItemChanged(position)
            selectedPosition = holder.adapterPosition
        }
    }

    class PaymentTypeViewHolder(itemView: View, val binding: ItemVipPaymentTypeBinding) : RecyclerView.ViewHolder(itemView)
}
