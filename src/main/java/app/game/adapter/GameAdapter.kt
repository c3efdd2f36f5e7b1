/*
 * Lists GameInfoModel games and shows an "added" flag for each game that the GameBoostManager
 * singleton reports as boosted. Binding writes that answer into the model's isInstalled field. The
 * click handler reads the same field, so taps on boosted games are dropped and only the other taps
 * reach the inherited listener.
 */
package app.game.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DataAdapter
import app.boost.manager.GameBoostManager
import app.game.databinding.ItemGameBinding
import app.node.GameInfoModel
import app.util.setClickAction
import com.dorvetor.module.game.R

class GameAdapter : DataAdapter<GameAdapter.GameViewHolder, GameInfoModel>() {

    class GameViewHolder(val binding: ItemGameBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val binding: ItemGameBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_game, parent, false
        )

        return GameViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        val gameModel = items[position]
        holder.binding.game = items[position]

        // Recomputed on every bind, so the flag follows the manager's current state each time the
        // row is drawn, and the model itself changes as a side effect.
        gameModel.isInstalled = GameBoostManager.getInstance().isBoosted(items[position])
        holder.binding.tvAddedFlag.visibility =
            if (gameModel.isInstalled) View.VISIBLE else View.GONE

        holder.binding.root.setClickAction {
            if (gameModel.isInstalled) {
                return@setClickAction
            }
            // Read when tapped, so it gives the row's place at that moment rather than the
            // position it had when bound.
            listener?.onItemClick(holder.adapterPosition)
        }
    }

    /**
     * Each id is the position itself, so the third row has id 2 whichever game it holds.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
