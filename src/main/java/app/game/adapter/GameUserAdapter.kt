/*
 * Lists games as a linear vlayout section, binding each GameInfoModel into a data-bound row. A
 * row's label reads the open string only when its game matches the BoostViewModel singleton's game
 * and boosting is on, and the boost string otherwise. Taps go to the listener with the game, the
 * bind-time position and the tapped view's id. Speed taps also record selectedIndex, which
 * refreshSelection redraws along with the previous selection.
 */
package app.game.adapter

import com.alibaba.android.vlayout.DelegateAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.game.databinding.ItemGameUserBinding
import app.node.GameInfoModel
import app.util.setClickAction
import app.util3.Logger
import app.vpn.BoostViewModel
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorvetor.module.game.R

class GameUserAdapter() : DelegateAdapter.Adapter<GameUserAdapter.GameUserViewHolder>() {

    interface OnGameActionListener {
        fun onListChanged() {}

        fun onItemAction(game: GameInfoModel, index: Int, viewId: Int?) {}
    }

    var listener: OnGameActionListener? = null

    /**
     * Both indexes use -1 for no selection, and lastSelectedIndex holds the row refreshSelection
     * last redrew.
     */
    var selectedIndex = -1
    var lastSelectedIndex = -1
    var games: List<GameInfoModel> = emptyList()

    override fun onBindViewHolder(holder: GameUserViewHolder, position: Int) {
        val gameInfoModel: GameInfoModel = games[position]
        holder.binding.game = gameInfoModel
        // The label is only worked out during binding, so a change in boosting state shows once
        // the row is rebound.
        holder.binding.nameView.let {
            it.text =
                if (gameInfoModel.id == BoostViewModel.getInstance().getGameInfo()?.id &&
                    BoostViewModel.getInstance().isBoosting()
                )
                    holder.itemView.context.getText(R.string.game_open)
                else
                    holder.itemView.context.getText(R.string.game_boost)
        }

        holder.binding.actionSpeed.setClickAction {
            listener?.onItemAction(gameInfoModel, position, it?.id)
            selectedIndex = position
        }
        holder.binding.layoutDelete.setClickAction {
            Logger.log("TAG_GAME", position.toString() + "--" + holder.adapterPosition)
            listener?.onItemAction(gameInfoModel, position, it?.id)
            notifyItemRemoved(position)
            // Rows from the deleted position onward are rebound so their click lambdas capture
            // fresh positions. For example, with 5 games and a delete at 2, positions 2 to 4 are
            // rebound.
            notifyItemRangeChanged(position, games.size - position)
        }
    }


    override fun onCreateLayoutHelper() =
        LinearLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameUserViewHolder {
        val binding = DataBindingUtil.inflate<ItemGameUserBinding>(LayoutInflater.from(parent.context), R.layout.item_game_user, parent, false)
        return GameUserViewHolder(binding!!)
    }

    override fun getItemCount(): Int = games.size

    fun updateGames(newGames: List<GameInfoModel>) {
        games = newGames
        notifyDataSetChanged()
    }

    class GameUserViewHolder(val binding: ItemGameUserBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun refreshSelection() {
        try {
            notifyItemChanged(lastSelectedIndex)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (selectedIndex != -1) {
            notifyItemChanged(selectedIndex)
        } else {
            // With no selection yet, the last row becomes selected, so for 4 games selectedIndex
            // becomes 3. An empty list leaves it at -1.
            if (games.size - 1 >= 0) {
                selectedIndex = games.size - 1
                notifyItemChanged(selectedIndex)
            }
        }
        lastSelectedIndex = selectedIndex
    }
}
