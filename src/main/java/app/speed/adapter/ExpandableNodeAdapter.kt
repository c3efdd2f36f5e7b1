/*
 * Shows node categories as an expandable list: each category is a group row and each of its
 * allNodes is a child row, with every count and lookup read from the categories field. Group rows
 * use NodeCategoryViewHolder and child rows use GroupViewHolder, and the bind and expand callbacks
 * style only holders of those types. Child rows mark the node that SpeedModeManager reports as
 * chosen and show a ping scaled by the pingConfig factors. They pass clicks to selectListener
 * unless light mode is on. Callers assign categories, pingConfig and selectListener, then call
 * refreshIfNeeded or otherwise notify the adapter so rows rebind.
 */
package app.speed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.config2.AccountInfo
import app.model.NodeCategoryModel
import app.model.NodeModel
import app.proxy.SpeedModeManager
import app.speed.binding.SpeedNodeBinding
import app.speed.binding.SpeedNodeCategoryBinding
import app.util.setClickAction
import app.util3.Logger
import app.utils.PingTester
import com.dorvetor.module.speed.R
import pokercc.android.expandablerecyclerview.ExpandableAdapter

class ExpandableNodeAdapter: ExpandableAdapter<ExpandableAdapter.ViewHolder>() {

    private var selectedNodeIds: Pair<Int, Int> = Pair(-1, -1)


    /**
     * Only forceRefresh decides the outcome: true, the default, rebinds every row, and false does
     * nothing.
     */
    fun refreshIfNeeded(groupPosition: Int, childPosition: Int, forceRefresh: Boolean = true) {
        if (forceRefresh) {
            notifyDataSetChanged()
        }
    }
    override fun getGroupCount(): Int {
        return categories.size
    }

    override fun getChildCount(groupPosition: Int): Int {
        // Children of a group are that category's allNodes, so a groupPosition outside categories
        // throws an index error.
        return categories[groupPosition].allNodes.size
    }

    override fun isGroup(viewType: Int): Boolean {
        // 0 and 2 are the types that getGroupItemViewType returns for enabled and disabled categories.
        return viewType == 0 || viewType == 2
    }

    /**
     * Children always use type 1, which isGroup does not accept, so child rows are reported as
     * non-group rows.
     */
    override fun getChildItemViewType(groupPosition: Int, childPosition: Int): Int {
        return 1
    }

    override fun getGroupItemViewType(groupPosition: Int): Int {
        val category = categories[groupPosition]
        // A disabled category gets type 2 and an enabled one gets 0.
        return if(!category.isEnabled()) 2 else 0
    }

    /**
     * Swaps the group background between the expanded and collapsed shapes, and dims the row to
     * 0.55 alpha in light mode or keeps it fully opaque otherwise.
     */
    override fun onGroupViewHolderExpandChange(holder: ViewHolder, groupPosition: Int, groupId: Long, isExpanded: Boolean) {
        if (holder is NodeCategoryViewHolder) {
            if (isExpanded) {
                holder.itemView.setBackgroundResource(R.drawable.shape_group_expanded)
            } else {
                holder.itemView.setBackgroundResource(R.drawable.shape_group_collapsed)
            }
                holder.binding.root.alpha = if (SpeedModeManager.instance.isUseLightMode()) 0.55f else 1.0f
        }
    }

    override fun onBindChildViewHolder(
        holder: ViewHolder,
        groupPosition: Int,
        childPosition: Int,
        payload: List<Any>,
    ) {
        // Child rows are GroupViewHolder instances created in onCreateChildViewHolder. Other holders
        // are left untouched.
        if (holder is GroupViewHolder) {
            val node = categories[groupPosition].allNodes[childPosition]

            // Check if this node is currently selected
            val isChoose = SpeedModeManager.instance.getChosenNode()?.idRaw == node.idRaw
            // The check mark is computed from SpeedModeManager at bind time, so it moves only
            // after a rebind, such as the notifyDataSetChanged in the click handler below.
            holder.binding.chooseImg.isSelected = isChoose

            // Handle MUX node type
            if (node.typeRaw == -1) {
                // A node with typeRaw -1 shows the mux label and mux icon and hides both ping
                // views. Other nodes show their name and both ping views.
                holder.binding.tvNodeName.text = holder.itemView.context.getText(R.string.speed_node_mux)
                holder.binding.ivMux.visibility = View.VISIBLE
                holder.binding.ivPingTime.visibility = View.GONE
                holder.binding.tvPingTime.visibility = View.GONE
            } else {
                holder.binding.tvNodeName.text = node.nameRaw
                holder.binding.ivMux.visibility = View.GONE
                holder.binding.ivPingTime.visibility = View.VISIBLE
                holder.binding.tvPingTime.visibility = View.VISIBLE
            }

            // --- scale the ping value ---
            val basePing = node.pingTime ?: -1
            // A node without a measured pingTime is passed in as -1, and with no pingConfig all
            // three factors are null.
            val scaledPing = PingTester.applyScaledPing(
                basePing,
                pingConfig?.pingFactorA,
                pingConfig?.pingFactorB,
                pingConfig?.pingFactorC
            )

            // --- single visibility decision, use the scaled value ---
            val showPing = (pingConfig?.isPingEnabled == true) && (node.typeRaw != -1)
            // Ping text appears only when pingConfig exists with isPingEnabled true and the node
            // is not a mux row. A scaled value of 999 or below zero reads "--ms", and any other
            // value, for example 120, reads "120ms".
            if (showPing) {
                holder.binding.tvPingTime.visibility = View.VISIBLE
                when {
                    scaledPing == 999 -> {
                        holder.binding.tvPingTime.text = "--ms"
                    }
                    scaledPing < 0 -> {
                        holder.binding.tvPingTime.text = "--ms"
                    }
                    else -> {
                        holder.binding.tvPingTime.text = "${scaledPing}ms"
                    }
                }
            } else {
                holder.binding.tvPingTime.visibility = View.GONE
            }

            // --- choose icon based on scaled ping ---
            val icon = when {
                // Icon thresholds on the scaled value: 250 gives the fast icon, 450 the middle
                // icon, and 700 or any negative value the slow icon. The icon is set even for mux
                // rows, where ivPingTime is hidden.
                scaledPing < 0 -> R.mipmap.ic_speed_delay_slow
                scaledPing < 300 -> R.mipmap.ic_speed_delay_fast
                scaledPing < 600 -> R.mipmap.ic_speed_delay_middle
                else -> R.mipmap.ic_speed_delay_slow
            }
            holder.binding.ivPingTime.setImageResource(icon)

            // Set bottom background for the last child in this group
            val category = categories[groupPosition]
            // For a category with three nodes, only childPosition 2 gets the last-row shape.
            val isLastChild = childPosition == category.allNodes.size - 1
            if (isLastChild) {
                holder.binding.root.setBackgroundResource(R.drawable.shape_node_expanded_last)
            } else {
                holder.binding.root.setBackgroundResource(R.drawable.shape_node_expanded)
            }


            Logger.log("TAG_NODE", "tion" + holder.binding.root.alpha + "---" + SpeedModeManager.instance.isUseLightMode())

            // selectListener decides whether the node is accepted. A true answer rebinds every row
            // so the old and new check marks both update, while false or a missing listener
            // changes nothing.
            holder.itemView.setClickAction {
                // Return immediately if in light mode
                if (SpeedModeManager.instance.isUseLightMode()) {
                    return@setClickAction
                }

                Logger.log("TAG_NODE", childPosition.toString())
                // Only process selection if not in light mode
                if (selectListener?.onNodeSelect(node) == true) {
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onBindGroupViewHolder(
        holder: ViewHolder,
        groupPosition: Int,
        isExpanded: Boolean,
        payload: List<Any>,
    ) {
        if (holder is NodeCategoryViewHolder) {
            // The layout's selected variable is false while light mode is on and true otherwise,
            // and the bound category is the one at groupPosition.
            holder.binding.selected = !SpeedModeManager.instance.isUseLightMode()
            holder.binding.category = categories[groupPosition]
            // Set the rotation of the arrow based on expansion state
            holder.binding.indicator.rotation = if (isExpanded) 90f else 0f
        }
    }

    override fun onGroupExpandChange(groupPosition: Int, groupExpanded: Boolean) {
        super.onGroupExpandChange(groupPosition, groupExpanded)
    }

    /**
     * Child rows inflate SpeedNodeBinding wrapped in GroupViewHolder, which is what
     * onBindChildViewHolder checks for.
     */
    override fun onCreateChildViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding: SpeedNodeBinding =
            SpeedNodeBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)

        return GroupViewHolder(
            binding
        )
    }

    /**
     * Category rows inflate the category layout wrapped in NodeCategoryViewHolder, which
     * onGroupViewHolderExpandChange and onBindGroupViewHolder check for.
     */
    override fun onCreateGroupViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding: SpeedNodeCategoryBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.context),
                R.layout.item_speed_node_category,
                viewGroup,
                false
            )

        return NodeCategoryViewHolder(
            binding
        )
    }

    interface ExpandableNodeSelectListener {
        fun onNodeSelect(node: NodeModel): Boolean
    }

    /**
     * Replacing categories does not notify the adapter, so callers trigger a rebind afterwards.
     */
    var categories: List<NodeCategoryModel> = ArrayList()
    var selectListener: ExpandableNodeSelectListener? = null
    /**
     * Read on every child bind for the ping factors and isPingEnabled. A null value hides the ping
     * text and passes null factors.
     */
    var pingConfig: AccountInfo? = null

}
