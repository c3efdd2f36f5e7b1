/*
 * Empty-state view for the game page that supplies its own layout and reports every click as
 * unhandled.
 */
package app.game

import android.content.Context
import android.view.View
import base.EmptyStateView
import com.dorvetor.module.game.R

/// 游戏页面 EmptyLayout
class GameEmptyLayout : EmptyStateView() {

    override fun getLayoutId(): Int {
        return R.layout.layout_game_empty
    }

    override fun canHandleClick(context: Context?, view: View?): Boolean {
        return false
    }
}
