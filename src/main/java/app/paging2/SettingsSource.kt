package app.paging2

import api.ApiService
import app.account.model.ForumDataModel
import app.config3.ApiConfig
import net.Await
import app.net.result.ApiResult
import app.net.result.PagingFetcher

class SettingsSource : PagingFetcher() {

    /**
     * The forum counts of the mine page: followees, followers, posts and the posting permission.
     */
    suspend fun loadSettings(): ApiResult<ForumDataModel> =
        fetchResponse {
            Await.await {
                ApiConfig.instance.create(ApiService::class.java)
                    .getForumCount()
            }
        }
}
