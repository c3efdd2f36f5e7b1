/*
 * Shows a list of GameTag boost modes, binding each row to its item and marking its icon selected
 * when the item's tag equals selectedKey. Rows are inflated once and then filled at bind time, and
 * each tap is passed to the inherited listener with the row's position.
 */
package app.game.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DataAdapter
import app.game.databinding.ItemGameBoostModeBinding
import app.node.GameTag
import app.util.setClickAction
import com.dorvetor.module.game.R

class BoostModeAdapter : DataAdapter<BoostModeAdapter.BoostModeViewHolder, GameTag>() {
    /**
     * Compared with each row's tag only during binding, so rows already on screen keep their old
     * mark until they are bound again.
     */
    var selectedKey: String? = null

    class BoostModeViewHolder(val binding: ItemGameBoostModeBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoostModeViewHolder {
        val binding: ItemGameBoostModeBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_game_boost_mode, parent, false
        )

        return BoostModeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BoostModeViewHolder, position: Int) {
        holder.binding.boostMode = items[position]
        holder.binding.fastIconView.isSelected = items[position].tag == selectedKey
        holder.itemView.setClickAction {
            listener?.onItemClick(position)
        }
    }


}
