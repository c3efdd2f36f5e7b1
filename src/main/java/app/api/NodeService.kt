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
import zr.c
import zr.e_2
import zr.f
import zr.o_2
import zr.s_2
import zr.t_2
import zr.u_2

/**
 * Endpoint declarations only. Every call returns the ErrorResponse wrapper except notifyPoster,
 * which yields AdPosterModel directly. Defaults (type 2, mode "video", version 6, empty strings,
 * social false) let callers leave those fields out.
 */
interface NodeService {
    /**
     * 获取所有节点
     */
    @f("v2/nodes")
    suspend fun v2Nodes(
        @t_2("language") language: String,
        @t_2("type") type: Int = 2,
        @t_2("mode") mode: String = "video",
    ): ErrorResponse<List<NodeCategoryModel>>

    /**
     * 获取节点详情
     * @param nodeId 节点ID
     * @param language 语言类型
     * @return 节点详情
     */
    @f("node/detail")
    suspend fun fetchNodeDetail(
        @t_2("id") nodeId: String,
        @t_2("language") language: String,
    ): ErrorResponse<NodeModel>

    /**
     * Same path and same two parameters as fetchNodeDetail. Only the decoded body differs: this
     * one reads the node/detail reply as a NodeCategoryModel instead of a NodeModel.
     */
    @f("node/detail")
    suspend fun fetchNodeItem(
        @t_2("id") nodeId: String,
        @t_2("language") language: String,
    ): ErrorResponse<NodeCategoryModel>

    /**
     * 选择节点
     */
    @e_2
    @o_2("v5/node/choose")
    suspend fun nodeChoose(
        @c("node_id") nodeId: String,
        @c("mode") mode: String,
        @c("version") version: Int = 6,
        @c("allow_udp") allowUdp: Boolean,
        @c("dns") dns: String,
        @c("processes") processes: String = "",
        @c("path") path: String = "",
        @c("category_id") categoryId: String = "",
        @c("mux_mode") muxMode: String = "",
        @c("social") social: Boolean = false,
    ): ErrorResponse<NodeConfigModel>

    /**
     * 选择极速模式
     */
    @e_2
    @o_2("v1/light_mode/choose")
    suspend fun lightModeChoose(
        @c("dns") dns: String,
        @c("mode_id") modeId: String,
        @c("path") path: String = ""
    ): ErrorResponse<NodeConfigModel>

    /**
     * 获取极速模式节点模式
     */
    @f("v1/light_mode")
    suspend fun fetchLightModes(
        @t_2("language") language: String,
    ): ErrorResponse<List<LightNodeModel>>

    /**
     * 获取随机节点
     */
    @e_2
    @o_2("node/random")
    suspend fun nodeRandom(
        @c("type") nodeType: Int,
        @c("delay") delay: String = "",
        @t_2("language") language: String,
    ): ErrorResponse<NodeModel>

    /**
     * The whole payload travels as one "data" field. The reply comes back as a raw String inside
     * ErrorResponse, and nothing here parses it.
     */
    @e_2
    @o_2("ping")
    suspend fun sendPing(
        @c("data") data: String,
    ): ErrorResponse<String>

    /**
     * 获取应用代理
     */
    @e_2
    @o_2("node/app_proxy")
    suspend fun fetchAppProxy(
        @c("data") data: String,
    ): ErrorResponse<String>

    /**
     * 获取极速模式配置
     */
    @f("v2/light_mode/mode")
    suspend fun fetchLightModeConfig(): ErrorResponse<SpeedModeConfigModel>

    /**
     * 获取启动节点
     */
    @f("record/launch_node")
    suspend fun fetchLaunchNode(
    ): ErrorResponse<String>

    /**
     * 获取广告图
     */
    @f("banners")
    suspend fun fetchBanners(
        @t_2("type") posterType: String,
    ): ErrorResponse<List<BannerModel>>

    /**
     * 上报广告图
     */
    @f("v2/poster/notify/{type}")
    suspend fun notifyPoster(
        @s_2("type") posterType: String,
        @u_2 adInfo: HashMap<String, String>
    ): AdPosterModel
}
