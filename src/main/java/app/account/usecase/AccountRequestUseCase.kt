package app.account.usecase

import app.net.result.ApiResult
import app.net.result.PagingFetcher
import app.node.GameBoostConfigModel
import app.config3.ApiConfig
import net.Await
import game.api.GameApi

class AccountRequestUseCase : PagingFetcher() {
    suspend fun requestAccount(
        uid: String,
        name: String,
        node: String,
        code: String
    ): ApiResult<GameBoostConfigModel> {
        return fetchResponse(fetch = {
            Await.await {
                // Mode is always sent as "global", so callers only choose uid, name, node and
                // code.
                val req =
                    ApiConfig.instance.create(GameApi::class.java)
                // the third parameter keeps its default value
                req.gameChoose(uid, name, mode = "global", proxyMode = node, delay = code)
            }
        })
    }
}
