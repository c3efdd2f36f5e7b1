package game

import android.app.Application
import android.content.Context
import app.boost.manager.GameBoostManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.module.bridging.game.IGamePreloadService
import com.proxy.io.tunnel.TunnelManager

/**
 * ARouter resolves this implementation by the path /game/preload.
 */
@Route(path = "/game/preload")
class GamePreloadServiceImpl : IGamePreloadService {

    // Nothing to set up here.
    override fun init(context: Context?) {
    }

    /**
     * At app start, in the main process: the WireGuard backend gets the application, and the
     * user's games are read from the store. appType (the main activity's class name) is not needed.
     */
    override fun preloadGame(application: Application, appType: String) {
        TunnelManager.getInstanceLazy().initBackend(application)
        GameBoostManager.getInstance().loadUserGames()
    }
}
