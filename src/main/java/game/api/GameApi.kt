/*
 * Declares Retrofit suspend endpoints for game banners, node categories, node selection for a
 * game, and game catalogues, and each one wraps its payload in ErrorResponse. Default query values
 * fix the banner type, the node type and mode, and the choose version, so callers pass only the
 * parameters that vary.
 */
package game.api

import app.model2.BannerModel
import app.net.response.ErrorResponse
import app.node.GameBoostConfigModel
import app.node.GameInfoModel
import app.node.NodeCategoryModel
import retrofit2.http.GET
import retrofit2.http.Query

interface GameApi {

    @GET("banners")
    suspend fun banners(
        @Query("type") type: String = "game_private_store_banner",
    ): ErrorResponse<List<BannerModel>>

    @GET("v2/nodes")
    suspend fun v2Nodes(
        @Query("language") language: String,
        @Query("type") type: Int = 2,
        @Query("mode") mode: String = "game",
    ): ErrorResponse<List<NodeCategoryModel>>

    /**
     * nodeId defaults to an empty string, which Retrofit still sends as node_id with an empty
     * value.
     */
    @GET("v1/game/choose")
    suspend fun gameChoose(
        @Query("game_id") gameId: String,
        @Query("node_id") nodeId: String = "",
        @Query("version") version: Int = 6,
        @Query("mode") mode: String,
        @Query("proxy_mode") proxyMode: String,
        @Query("delay") delay: String,
    ): ErrorResponse<GameBoostConfigModel>

    @GET("v1/games")
    suspend fun fetchGames(): ErrorResponse<List<GameInfoModel>>

    @GET("v1/games/type")
    suspend fun fetchGamesByType(@Query("type") type: Int): ErrorResponse<List<GameInfoModel>>
}
