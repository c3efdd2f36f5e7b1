package app.router

import android.content.Context
import app.sync.TokenSyncManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.module.bridging.app.IMainLogicService

/**
 * Runs after every login state save (see AccountManager.saveLoginState).
 */
@Route(path = "/app/mainLogic")
class MainLogicServiceImpl : IMainLogicService {

    override fun init(context: Context?) {
    }

    /**
     * Push tokens kept while no account was signed in are uploaded for the account now saved.
     */
    override fun prepareMain() {
        TokenSyncManager.instance.uploadStoredTokens()
    }
}
