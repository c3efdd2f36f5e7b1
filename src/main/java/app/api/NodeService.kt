/*
 * Declares the Retrofit endpoints for node lists and details, node selection, light-mode lists and
 * configuration, ping and app-proxy posts, the launch node, banners and poster notifications.
 * Every call is a suspend function, so it must run inside a coroutine. All of them except
 * notifyPoster wrap their body in ErrorResponse; notifyPoster returns an AdPosterModel directly.
 * Default arguments fill fields that callers leave out, such as type 2 and mode "video" for
 * v2Nodes, or version 6 for nodeChoose.
 */
package app.api

import app.model.AdPosterModel
import app.model.LightNodeModel
import app.model.NodeCategoryModel
import app.model.NodeConfigModel
import app.model.NodeModel
import app.model.SpeedModeConfigModel
import app.model2.BannerModel
import app.net.response.ErrorResponse
import java.util.HashMap
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit puts Query parameters in the URL and Field parameters in a form body, and it accepts
 * Field only on FormUrlEncoded methods. nodeRandom uses both: language goes in the URL, while type
 * and delay go in the body.
 */
interface NodeService {
    /**
     * 获取所有节点
     */
    @GET("v2/nodes")
    suspend fun v2Nodes(
        @Query("language") language: String,
        @Query("type") type: Int = 2,
        @Query("mode") mode: String = "video",
    ): ErrorResponse<List<NodeCategoryModel>>

    /**
     * 获取节点详情
     * @param nodeId 节点ID
     * @param language 语言类型
     * @return 节点详情
     */
    @GET("node/detail")
    suspend fun fetchNodeDetail(
        @Query("id") nodeId: String,
        @Query("language") language: String,
    ): ErrorResponse<NodeModel>

    /**
     * Calls the same node/detail path with the same id and language as fetchNodeDetail, but reads
     * the body as a NodeCategoryModel instead of a NodeModel. The caller picks the method by the
     * shape it needs.
     */
    @GET("node/detail")
    suspend fun fetchNodeItem(
        @Query("id") nodeId: String,
        @Query("language") language: String,
    ): ErrorResponse<NodeCategoryModel>

    /**
     * 选择节点
     */
    @FormUrlEncoded
    @POST("v5/node/choose")
    suspend fun nodeChoose(
        @Field("node_id") nodeId: String,
        @Field("mode") mode: String,
        @Field("version") version: Int = 6,
        @Field("allow_udp") allowUdp: Boolean,
        @Field("dns") dns: String,
        @Field("processes") processes: String = "",
        @Field("path") path: String = "",
        @Field("category_id") categoryId: String = "",
        @Field("mux_mode") muxMode: String = "",
        @Field("social") social: Boolean = false,
    ): ErrorResponse<NodeConfigModel>

    /**
     * 选择极速模式
     */
    @FormUrlEncoded
    @POST("v1/light_mode/choose")
    suspend fun lightModeChoose(
        @Field("dns") dns: String,
        @Field("mode_id") modeId: String,
        @Field("path") path: String = ""
    ): ErrorResponse<NodeConfigModel>

    /**
     * 获取极速模式节点模式
     */
    @GET("v1/light_mode")
    suspend fun fetchLightModes(
        @Query("language") language: String,
    ): ErrorResponse<List<LightNodeModel>>

    /**
     * 获取随机节点
     */
    @FormUrlEncoded
    @POST("node/random")
    suspend fun nodeRandom(
        @Field("type") nodeType: Int,
        @Field("delay") delay: String = "",
        @Query("language") language: String,
    ): ErrorResponse<NodeModel>

    /**
     * Posts a single form field named data and returns the reply as a String inside ErrorResponse.
     * fetchAppProxy below has the same request and reply shape on another path.
     */
    @FormUrlEncoded
    @POST("ping")
    suspend fun sendPing(
        @Field("data") data: String,
    ): ErrorResponse<String>

    /**
     * 获取应用代理
     */
    @FormUrlEncoded
    @POST("node/app_proxy")
    suspend fun fetchAppProxy(
        @Field("data") data: String,
    ): ErrorResponse<String>

    /**
     * 获取极速模式配置
     */
    @GET("v2/light_mode/mode")
    suspend fun fetchLightModeConfig(): ErrorResponse<SpeedModeConfigModel>

    /**
     * 获取启动节点
     */
    @GET("record/launch_node")
    suspend fun fetchLaunchNode(
    ): ErrorResponse<String>

    /**
     * 获取广告图
     */
    @GET("banners")
    suspend fun fetchBanners(
        @Query("type") posterType: String,
    ): ErrorResponse<List<BannerModel>>

    /**
     * 上报广告图
     */
    @GET("v2/poster/notify/{type}")
    suspend fun notifyPoster(
        @Path("type") posterType: String,
        @QueryMap adInfo: HashMap<String, String>
    ): AdPosterModel
}
