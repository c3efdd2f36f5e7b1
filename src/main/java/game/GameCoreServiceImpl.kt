package game

import android.content.Context
import app.vpn.BoostViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.module.bridging.game.IGameCoreService

/**
 * ARouter resolves this implementation by the path /game/core.
 */
@Route(path = "/game/core")
class GameCoreServiceImpl : IGameCoreService {

    // Nothing to set up here.
    override fun init(context: Context?) {
    }

    /**
     * Attaches the game boost to its tunnel cores before the speed VPN starts, so that a game
     * tunnel the speed VPN replaces is seen to stop.
     */
    override fun startGameCore() {
        BoostViewModel.getInstance().reset()
    }
}
