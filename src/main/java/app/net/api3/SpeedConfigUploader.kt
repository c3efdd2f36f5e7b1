/*
 * Sends three kinds of heartbeat reports to the server. Each method copies fields of its model
 * into a new string-keyed map and passes that map to one ApiService heartbeat call. The call runs
 * inside Await.await, and the inherited fetchResponse wraps it into an ApiResult of
 * HeartbeatResultModel. The class keeps no fields of its own, so the methods can be called
 * independently and in any order.
 */
package app.net.api3

import app.config3.ApiConfig
import app.model2.HeartbeatResultModel
import app.net.api.ApiService
import net.Await
import app.net.result.ApiResult
import app.net.result.PagingFetcher
import com.lib.core.model.HbGameConfigModel
import com.lib.core.model.HbSpeedConfigModel
import com.lib.core.model.HbSpeedLightConfigModel

class SpeedConfigUploader : PagingFetcher() {
    /**
     * Game reports go to heartBeatV2, and the model's model field is sent under the key mode.
     */
    suspend fun uploadGameConfig(param: HbGameConfigModel): ApiResult<HeartbeatResultModel> {
        val paramMap: HashMap<String, Any> = HashMap()
        paramMap["node_id"] = param.id
        paramMap["mode"] = param.model
        paramMap["game_id"] = param.gId
        paramMap["proxy_mode"] = param.p_mode
        paramMap["version"] = param.version
        return fetchResponse {
            Await.await { ApiConfig.instance.getService(ApiService::class.java).heartBeatV2(paramMap) }
        }
    }

    /**
     * Speed reports go to heartBeat with nine keys, from node_id through mux_mode.
     */
    suspend fun uploadSpeedConfig(param: HbSpeedConfigModel): ApiResult<HeartbeatResultModel> {
        val paramMap: HashMap<String, Any> = HashMap()
        paramMap["node_id"] = param.id
        paramMap["mode"] = param.mode
        paramMap["version"] = param.version
        paramMap["allow_udp"] = param.allow_udp
        paramMap["dns"] = param.dns
        paramMap["processes"] = param.processes
        paramMap["path"] = param.path
        paramMap["category_id"] = param.c_id
        paramMap["mux_mode"] = param.m_mode
        return fetchResponse {
            Await.await { ApiConfig.instance.getService(ApiService::class.java).heartBeat(paramMap) }
        }
    }

    /**
     * Light-mode reports carry only mode_id, dns and path, with no node_id or version, and go to
     * lightModeHeartBeat.
     */
    suspend fun uploadSpeedLightConfig(param: com.lib.core.model.HbSpeedLightConfigModel): ApiResult<HeartbeatResultModel> {
        val paramMap: HashMap<String, Any> = HashMap()
        paramMap["mode_id"] = param.mode_id
        paramMap["dns"] = param.dns
        paramMap["path"] = param.path
        return fetchResponse {
            Await.await { ApiConfig.instance.getService(ApiService::class.java).lightModeHeartBeat(paramMap) }
        }
    }
}
