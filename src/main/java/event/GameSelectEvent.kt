package event

import app.node.GameInfoModel

/**
 * Sticky greenrobot EventBus event. With selected true the game was picked for boosting; with
 * false only the user's game list changed.
 */
class GameSelectEvent(private val game: GameInfoModel?, private val selected: Boolean) {

    fun getGame(): GameInfoModel? = game

    fun isSelected(): Boolean = selected
}
