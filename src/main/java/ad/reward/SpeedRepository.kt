/*
 * Fetches proxy node lists and node details from the node service, and builds the connection
 * settings sent when a node is chosen. Each request is built from the node service that ApiConfig
 * creates, passed through Await.request and wrapped by the inherited fetchResponse into an
 * ApiResult. The private properties read key-value preferences and the mode managers each time
 * they are accessed, so every call uses the current settings. Before either connect request is
 * sent, its settings model is saved through ConfigStore.
 */
package ad.reward

import android.annotation.SuppressLint
import app.api.NodeService
import app.config3.ApiConfig
import app.model.NodeCategoryModel
import app.model.NodeConfigModel
import app.model.NodeModel
import app.net.result.ApiResult
import app.net.result.PagingFetcher
import app.prefs.KvStore
import app.proxy.SpeedModeManager
import app.proxy.SpeedProxyManager
import app.utils.DnsServerLister
import app.utils.LocaleHelper
import com.lib.base.BaseApp
import com.lib.core.model.HbSpeedConfigModel
import com.lib.core.model.HbSpeedLightConfigModel
import net.Await
import config.ConfigStore

/**
 * 节点与加速配置请求
 */
class SpeedRepository: PagingFetcher() {
    /**
     * 获取分类节点
     */
    suspend fun fetchAppInfo(subId: String): ApiResult<NodeCategoryModel> {
        // The service is created again on every call, and the current language code is sent with
        // the category id.
        return fetchResponse {
            Await.request {
                ApiConfig.instance.create(NodeService::class.java).fetchNodeItem(
                    subId, LocaleHelper.getLanguageCode()
                )
            }
        }
    }

    /**
     * 请求节点详情
     * @param id 节点id
     */
    suspend fun fetchNodeInfo(id: String): ApiResult<NodeModel> {
        return fetchResponse {
            Await.request {
                ApiConfig.instance.create(NodeService::class.java).fetchNodeDetail(
                    id, LocaleHelper.getLanguageCode()
                )
            }
        }
    }

    /**
     * 根据节点id查询节点详情
     * @param nid  节点id（int）
     * @param type 查询类型
     */
    suspend fun fetchNodeInfoById(nid: Int, type: String): ApiResult<NodeModel> {
        // Looks up a node by numeric id plus a type string, through the service's nodeRandom call.
        return fetchResponse {
            Await.request {
                ApiConfig.instance.create(NodeService::class.java).nodeRandom(
                    nid, type, LocaleHelper.getLanguageCode()
                )
            }
        }
    }

    /**
     * 是否允许udp
     */
    private val isUdpAllowed: Boolean
        get() = KvStore.getBoolean("key_speed_allow_udp", false)

    /**
     * 代理模式
     */
    private val proxyMode: String
        get() {
            // Connect type 1 and any unknown value give "auto", and 3 gives "mux"; type 2 depends
            // on the chosen node.
            return when (SpeedModeManager.instance.getConnectType()) {
                1 -> "auto"
                2 -> {
                    // With no chosen node, type 2 falls back to "auto"; a chosen node whose type
                    // is unset gives "mux", otherwise "single".
                    SpeedModeManager.instance.getChosenNode()?.let {
                        if (it.isTypeUnset()) "mux" else "single"
                    } ?: "auto"
                }

                3 -> "mux"
                else -> "auto"
            }
        }

    /**
     * 代理应用
     */
    private val proxiedApps: String
        get() {
            // When the per-app proxy switch is off, an empty string is sent and the
            // SpeedProxyManager list is not read.
            return if (KvStore.getBoolean("key_speed_proxied_apps_enable", false)) {
                SpeedProxyManager.getInstance().toJsonString()
            } else {
                ""
            }
        }

    /**
     * 路由模式
     */
    private val routingMode: String
        get() {
            // With no stored value the default is 1, which gives "smart"; any other stored value,
            // for example 2, gives "global".
            val globalMode = KvStore.getInt("key_speed_mode", 1)
            return if (globalMode == 1) {
                "smart"
            } else {
                "global"
            }
        }

    /**
     * 附加参数，固定为空
     */
    private val defaultExtra: String
        get() = ""

    /**
     * 是否应用社交应用
     */
    private val isSocialAppEnabled: Boolean
        get() = KvStore.getBoolean("key_social_app", false)

    /**
     * 连接节点
     * @param nodeId 节点id
     * @param connectId 连接id
     */
    @SuppressLint("MissingPermission")
    suspend fun startSpeed(
        nodeId: String,
        connectId: String = ""
    ): ApiResult<NodeConfigModel> {
        return fetchResponse {
            // Preferences, DNS servers and mode are all read once here, so the saved config and
            // the request carry the same snapshot.
            val model = HbSpeedConfigModel(
                nodeId,
                routingMode,
                6,
                isUdpAllowed,
                DnsServerLister.getDnsServers(BaseApp.appContext),
                proxiedApps,
                defaultExtra,
                connectId,
                proxyMode,
                social = isSocialAppEnabled
            )
            // The config is saved before the request, so it stays stored even when the request
            // fails.
            ConfigStore.saveConfig(model)
            Await.request {
                // Every argument comes from the saved model, so the server receives exactly what
                // ConfigStore holds.
                ApiConfig.instance.create(NodeService::class.java).nodeChoose(
                    model.id,
                    model.mode,
                    model.version,
                    model.allow_udp,
                    model.dns,
                    model.processes,
                    model.path,
                    model.c_id,
                    model.m_mode,
                    model.social
                )
            }
        }
    }

    /**
     * 加速
     * @param id 节点id
     */
    @SuppressLint("MissingPermission")
    suspend fun requestLightConfig(id: String): ApiResult<NodeConfigModel> {
        // Unlike startSpeed, this model is built and saved before fetchResponse runs, outside its
        // block.
        val model = HbSpeedLightConfigModel(
            id,
            DnsServerLister.getDnsServers(BaseApp.appContext),
            defaultExtra
        )
        ConfigStore.saveLightConfig(model)
        return fetchResponse {
            Await.request {
                ApiConfig.instance.create(NodeService::class.java).lightModeChoose(
                    model.dns,
                    model.mode_id,
                    model.path
                )
            }
        }
    }
}
