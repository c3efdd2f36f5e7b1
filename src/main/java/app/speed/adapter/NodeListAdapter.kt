/*
 * Binds a fixed list of nodes to rows inflated from SpeedNodeBinding and hands every click to the
 * callback with the node and its bound position. Each row marks the node that SpeedModeManager
 * reports as chosen and shows the mux label for typeRaw -1. Other rows show the name and a ping
 * scaled by the pingConfig factors, with the ping as text only when isPingEnabled is true. The
 * adapter keeps no selection state of its own, so a changed choice appears only after the owner
 * rebinds it.
 */
package app.speed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config2.AccountInfo
import app.model.NodeModel
import app.proxy.SpeedModeManager
import app.speed.binding.SpeedNodeBinding
import app.util.setClickAction
import app.utils.PingTester
import com.dorvetor.module.speed.R
import pokercc.android.expandablerecyclerview.ExpandableAdapter

class NodeListAdapter(
    val nodes: List<NodeModel>,
    val pingConfig: AccountInfo? = null,
    val callback: NodeClickListener
) : GenericAdapter<NodeListAdapter.NodeViewHolder>() {

    override fun getItemCount(): Int {
        return nodes.size
    }

    /**
     * Ids equal positions, and NodeCategoryAdapter turns on stable ids with them.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NodeViewHolder {
        val viewBinding = SpeedNodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NodeViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: NodeViewHolder, position: Int) {
        val node = nodes[position]

        // Check if this node is currently selected
        val isChoose = SpeedModeManager.instance.getChosenNode()?.idRaw == node.idRaw
        holder.binding.chooseImg.isSelected = isChoose

        // Handle MUX node type
        if (node.typeRaw == -1) {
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

        // --- scale the ping value according to config ---
        val basePing = node.pingTime ?: -1
        // A missing pingTime becomes -1 before scaling, and a null pingConfig passes null factors
        // and hides the ping text.
        val scaledPing = PingTester.applyScaledPing(
            basePing,
            pingConfig?.pingFactorA,
            pingConfig?.pingFactorB,
            pingConfig?.pingFactorC
        )

        // --- single visibility decision, use the scaled value ---
        val showPing = (pingConfig?.isPingEnabled == true) && (node.typeRaw != -1)
        // Example outcomes: a scaled 999 or -1 shows "--ms", 80 shows "80ms" with the fast icon,
        // 450 uses the middle icon and 650 the slow icon.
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
            scaledPing < 0 -> R.mipmap.ic_speed_delay_slow
            scaledPing < 300 -> R.mipmap.ic_speed_delay_fast
            scaledPing < 600 -> R.mipmap.ic_speed_delay_middle
            else -> R.mipmap.ic_speed_delay_slow
        }
        holder.binding.ivPingTime.setImageResource(icon)


        // Setup click listener
        holder.itemView.setClickAction {
            // position is the value captured when this row was bound.
            callback.onNodeClick(node, position)
        }
    }

    interface NodeClickListener {
        fun onNodeClick(node: NodeModel, position: Int)
    }

    class NodeViewHolder(val binding: SpeedNodeBinding)
        : ExpandableAdapter.ViewHolder(binding.root)
}
