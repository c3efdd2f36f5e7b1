/*
 * Lists NodeModel servers, each with a name, a chosen mark, a ping label and a ping icon. The
 * chosen mark comes from the BoostViewModel singleton's boost config. The ping shown is the node's
 * pingTime scaled by PingTester.applyScaledPing using the factors in pingStats. Taps go to the
 * NodeClickListener set through setListener2, not to the inherited listener.
 */
package app.game.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DataAdapter
import app.config2.AccountInfo
import app.game.databinding.ItemGameNodeBinding
import app.node.NodeModel
import app.util.setClickAction
import app.utils.PingTester
import app.vpn.BoostViewModel
import com.lib.core.R

class PingNodeAdapter : DataAdapter<PingNodeAdapter.PingNodeViewHolder, NodeModel>() {

    /**
     * Its default does nothing, so a subclass overrides it only if it needs the click.
     */
    abstract class NodeClickListener {
        open fun onNodeClick(position: Int, node: NodeModel) {

        }
    }

    class PingNodeViewHolder(val binding: ItemGameNodeBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Stays null until setListener2 is called; until then taps do nothing.
     */
    private var listener3: NodeClickListener? = null

    fun getListener2(): NodeClickListener? {
        return listener3
    }

    fun setListener2(listener: NodeClickListener?) {
        this.listener3 = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PingNodeViewHolder {
        val binding = ItemGameNodeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PingNodeViewHolder(binding)
    }

    /**
     * Read only during binding, so it must be set before rows are bound. While null, the factors
     * passed are null and the ping label stays hidden.
     */
    var pingStats: AccountInfo? = null

    override fun onBindViewHolder(holder: PingNodeViewHolder, position: Int) {
        val nodeModel = items[position]

        holder.itemView.setClickAction {
            getListener2()?.onNodeClick(position, nodeModel)
        }

        holder.binding.nodeName.text = nodeModel.nameValue

        // The node is marked chosen when its id equals the boost config's node id.
        holder.binding.chooseImage.isSelected =
            nodeModel.idValue == (BoostViewModel.getInstance().getBoostConfig()?.nodeIdValue ?: "")
        // Copies the chosen mark onto the whole row.
        holder.itemView.isSelected = holder.binding.chooseImage.isSelected

        val mUseColor: Boolean
        // A missing ping time becomes -1.
        val basePing = nodeModel.pingTime ?: -1
        val pingValue = PingTester.applyScaledPing(
            basePing,
            pingStats?.pingFactorA,
            pingStats?.pingFactorB,
            pingStats?.pingFactorC
        )
        // Ping text shows only when isPingEnabled is exactly true.
        mUseColor = pingStats?.isPingEnabled == true
        if (mUseColor) {
            holder.binding.tvPingTime.visibility = View.VISIBLE

            // Both values print "--ms"; a scaled value of 120 prints "120ms".
            if (pingValue == -1 || pingValue == 999) {
                holder.binding.tvPingTime.text = "--ms"
            } else {
                holder.binding.tvPingTime.text = "${pingValue}ms"
            }
        } else {
            holder.binding.tvPingTime.visibility = View.GONE
        }
        // The icon is set even when the text is hidden; -1 picks the slow icon, like 999.
        holder.binding.pingIcon.setBackgroundResource(
            when {
                // For example, 150 picks the fast icon, 450 the middle one, and 600 or more the
                // slow one.
                pingValue == -1 -> R.mipmap.ic_delay_slow
                pingValue < 200 -> R.mipmap.ic_delay_fast
                pingValue < 600 -> R.mipmap.ic_delay_middle
                else -> R.mipmap.ic_delay_slow
            }
        )
    }

}
