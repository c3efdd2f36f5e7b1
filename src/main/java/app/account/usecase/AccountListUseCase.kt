/*
 * Fetches the node category list from GameApi for the device language, and wraps the call in
 * PagingFetcher.fetchResponse to produce an ApiResult.
 */
package app.account.usecase

import app.config3.ApiConfig
import app.net.result.ApiResult
import app.net.result.PagingFetcher
import app.node.NodeCategoryModel
import app.utils.LocaleHelper
import net.Await
import game.api.GameApi

class AccountListUseCase : PagingFetcher() {
    suspend fun fetchAll(): ApiResult<List<NodeCategoryModel>> {
        return fetchResponse(fetch = {
            Await.await {
                val req = ApiConfig.instance.create(GameApi::class.java)
                // The language code is read again on every call rather than cached.
                val lang = LocaleHelper.getLanguageCode()
                req.v2Nodes(lang)
            }
        })
    }
}
