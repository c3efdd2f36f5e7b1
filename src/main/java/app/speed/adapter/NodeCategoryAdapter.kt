/*
 * Shows each node category as a card whose nested RecyclerView lists its nodes through a
 * NodeListAdapter. The open or closed state of each position comes from the inherited isSelected
 * and setSelected. A click on the card flips that state and toggles the nested list and the arrow.
 * Node clicks are ignored in light mode. Otherwise selectListener decides, and an accepted
 * selection rebinds every category, which rebuilds the nested adapters so the check marks follow
 * the chosen node.
 */
package app.speed.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config2.AccountInfo
import app.model.NodeCategoryModel
import app.model.NodeModel
import app.proxy.SpeedModeManager
import app.speed.binding.SpeedNodeCategoryBinding
import com.dorvetor.module.speed.R

class NodeCategoryAdapter : SelectableAdapter<NodeCategoryAdapter.CategoryViewHolder>() {
    var categories: List<NodeCategoryModel> = ArrayList()
    var selectListener: NodeSelectListener? = null
    var pingConfig: AccountInfo? = null

    interface NodeSelectListener {
        fun onNodeSelect(node: NodeModel): Boolean
    }

    class CategoryViewHolder(val binding: SpeedNodeCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding: SpeedNodeCategoryBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_speed_node_category,
                parent,
                false
            )
        val holder = CategoryViewHolder(binding)
        return holder
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.binding.category = categories[position]
        // Example: clicking a closed card reads isOpen as false, shows the nested list, stores
        // true and turns the arrow to 90. A second click reverses all three.
        holder.itemView.setOnClickListener {
            val isOpen = isSelected(position)
            holder.binding.nodeRecycle.visibility = if (!isOpen) View.VISIBLE else View.GONE
            setSelected(position, !isOpen)
            holder.binding.indicator.rotation = if (isOpen) 0f else 90f
        }
        // Each bind builds a fresh NodeListAdapter with the current pingConfig, then applies the
        // stored open state so a recycled holder matches its new position. viewMask covers the
        // card in light mode.
        setupRecycler(holder.itemView.context, holder.binding.nodeRecycle, categories[position].allNodes)
        val open = isSelected(position)
        holder.binding.nodeRecycle.visibility = if (open) View.VISIBLE else View.GONE
        holder.binding.indicator.rotation = if (open) 90f else 0f
        holder.binding.viewMask.visibility = if (SpeedModeManager.instance.isUseLightMode()) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setupRecycler(context: Context, list: RecyclerView, nodes: List<NodeModel>) {
        val adapter = NodeListAdapter(nodes, pingConfig, object : NodeListAdapter.NodeClickListener {
            override fun onNodeClick(node: NodeModel, position: Int) {
                // Return immediately if in light mode
                if (SpeedModeManager.instance.isUseLightMode()) {
                    return
                }

                // Only process selection if not in light mode
                if (selectListener?.onNodeSelect(node) == true) {
                    notifyDataSetChanged()
                }
            }
        })

        // Change animations take zero time. The item ids of NodeListAdapter equal positions, and
        // setHasStableIds relies on those ids.
        list.itemAnimator?.changeDuration = 0
        adapter.setHasStableIds(true)
        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(context)
    }
}
