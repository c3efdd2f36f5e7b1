/*
 * Binds order items into RecyclerView rows and maps each order's status to a price label, the
 * visibility of the secondary button, and the text and action of the main button. Taps are
 * forwarded to an optional OrderActionListener. onBindViewHolder first picks the status branch.
 * For orders whose platform is not "android", it then overrides the buttons so only the contact
 * action remains. Every listener callback does nothing unless a subclass overrides it.
 */
package app.vip.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DataAdapter
import app.order.OrderItemModel
import app.util.setClickAction
import app.vip.databinding.ItemVipOrderBinding
import com.dorvetor.module.vip.R

class OrderListAdapter : DataAdapter<OrderListAdapter.OrderViewHolder, OrderItemModel>() {

    var listener2: OrderActionListener? = null

    /**
     * Uses the position as the item id, so an item's id changes whenever items shift position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val itemBinding = DataBindingUtil
            .inflate<ItemVipOrderBinding>(
                LayoutInflater.from(parent.context), R.layout.item_vip_order,
                parent, false
            )
        return OrderViewHolder(itemBinding.root, itemBinding)
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val item = items[position]
        holder.binding.item = item
        val context = holder.itemView.context
        holder.binding.layoutOrderId.setClickAction {
            listener2?.onOrderDetail(item)
        }

        // Status 3 shows buy-again, 1 shows pay-now plus a contact button, and 4 shows the refund
        // label with contact. Any other status falls back to the unpaid label with contact. Each
        // branch sets the price text, the secondary button's visibility, and the main button's
        // text and click action, because recycled holders keep values from earlier binds.
        when (item.status) {
            // paid
            3 -> {
                holder.binding.price.text = context.resources.getString(R.string.vip_real_pay)
                holder.binding.orderBuy.visibility = View.GONE
                holder.binding.orderOp.text = context.resources.getString(R.string.vip_buy_again)
                holder.binding.orderOp.setClickAction {
                    listener2?.onBuyAgain(item)
                }
            }
            // awaiting payment
            1 -> {
                holder.binding.price.text = context.resources.getString(R.string.vip_need_play)
                holder.binding.orderBuy.visibility = View.VISIBLE
                holder.binding.orderOp.text = context.resources.getString(R.string.vip_pay_now)
                holder.binding.orderBuy.setClickAction {
                    listener2?.onContactConsult()
                }
                holder.binding.orderOp.setClickAction {
                    listener2?.onPayNow(item)
                }
            }
            // refunded
            4 -> {
                holder.binding.price.text = context.resources.getString(R.string.vip_order_refund)
                holder.binding.orderBuy.visibility = View.GONE
                holder.binding.orderOp.text = context.resources.getString(R.string.vip_contact_consult)
                holder.binding.orderOp.setClickAction {
                    listener2?.onContactConsult()
                }
            }
            else -> {
                holder.binding.price.text = context.resources.getString(R.string.vip_need_play)
                holder.binding.orderBuy.visibility = View.GONE
                holder.binding.orderOp.text = context.resources.getString(R.string.vip_contact_consult)
                holder.binding.orderOp.setClickAction {
                    listener2?.onContactConsult()
                }
            }
        }

        // Runs after the status branch and overrides it. For example, a status-1 order with
        // platform "ios" ends with the secondary button hidden and the main button calling
        // onContactConsult instead of onPayNow. A null platform also differs from "android" and
        // takes this path.
        if (item.platform!="android"){
            holder.binding.orderBuy.visibility = View.GONE
            holder.binding.orderOp.text = context.getString(R.string.vip_contact_consult)
            holder.binding.orderOp.setClickAction {
                listener2?.onContactConsult()
            }
            holder.binding.orderOp.visibility = View.VISIBLE

        }
    }


    /**
     * Keeps the generated binding so each bind reaches its views through it.
     */
    class OrderViewHolder(itemView: View, val binding: ItemVipOrderBinding) : RecyclerView.ViewHolder(itemView)

    /**
     * Callbacks default to empty bodies, so subclasses override only the actions they handle.
     */
    abstract class OrderActionListener : DataAdapter.Listener() {
        open fun onPayNow(item: OrderItemModel) {}
        open fun onBuyAgain(item: OrderItemModel) {

        }

        open fun onOrderDetail(item: OrderItemModel) {}

        open fun onContactConsult() {

        }


    }
}
