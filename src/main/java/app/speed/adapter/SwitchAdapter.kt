/*
 * Shows the apps passed to setItems, each with a check box reflecting whether SpeedProxyManager
 * proxies that app. A row click notifies the OnSwitchListener, toggles the app in
 * SpeedProxyManager, then requests a partial rebind with the "switch" payload. That rebind
 * refreshes only the check box from the manager's new state, not the whole row. Binds without
 * payloads redo the item data, the check state and the click handler.
 */
package app.speed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.ProxiedAppModel
import app.proxy.SpeedProxyManager
import app.speed.binding.ItemAppBinding
import com.dorvetor.module.speed.R

class SwitchAdapter : RecyclerView.Adapter<SwitchAdapter.SwitchViewHolder>() {

    private val togglePayload = "switch"
    private var listener: OnSwitchListener? = null

    /**
     * Owned by the adapter: setItems copies the caller's elements into it and then redraws every
     * row.
     */
    private val items: MutableList<ProxiedAppModel> by lazy { ArrayList() }
    fun setItems(items: List<ProxiedAppModel>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The id is just the position, so it moves with the row whenever items shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The payload rebind must come after toggleApp so that bindChecked reads the updated proxied
     * state; the listener runs before the toggle.
     */
    private fun onItemClicked(position: Int, view: View) {
        listener?.onSwitchChanged(position)
        SpeedProxyManager.getInstance().toggleApp(items[position])
        notifyItemChanged(position, togglePayload)
    }

    private fun bindChecked(
        binding: ItemAppBinding, position: Int, payloads: List<String>
    ) {
        // A payload list without the toggle marker leaves the row untouched.
        if (payloads.contains(togglePayload)) {
            val proxiedNow = SpeedProxyManager.getInstance().isAppProxied(items[position])
            binding.itemCheck.isChecked = proxiedNow
        }
    }

    override fun onBindViewHolder(
        holder: SwitchViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // RecyclerView passes an empty payload list for a full bind; any other list is treated as
        // strings and refreshes only the check state.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            bindChecked(holder.binding, position, payloads as List<String>)
        }
    }

    override fun onBindViewHolder(holder: SwitchViewHolder, position: Int) {
        holder.binding.apply {
            item = items[position]
            itemCheck.isChecked = SpeedProxyManager.getInstance().isAppProxied(items[position])
            holder.itemView.setOnClickListener {
                onItemClicked(position, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwitchViewHolder {
        val binding: ItemAppBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_app,
            parent,
            false
        )
        return SwitchViewHolder(binding.root, binding)
    }

    class SwitchViewHolder(itemView: View, val binding: ItemAppBinding) :
        RecyclerView.ViewHolder(itemView)

    fun setOnSwitchListener(listener: OnSwitchListener) {
        this.listener = listener
    }

    interface OnSwitchListener {
        fun onSwitchChanged(position: Int)
    }
}
