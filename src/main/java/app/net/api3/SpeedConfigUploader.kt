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

/**
 * Each method builds a fresh parameter map from one model and sends it to its own heartbeat
 * endpoint, returning the reply as an ApiResult.
 */
class SpeedConfigUploader : PagingFetcher() {
    suspend fun uploadGameConfig(param: HbGameConfigModel): ApiResult<HeartbeatResultModel> {
        // The map holds non-null Any values, so every field stored here must be non-null.
        val paramMap: HashMap<String, Any> = HashMap()
        // Keys are the server's field names, so renaming one changes the request itself.
        paramMap["node_id"] = param.idValue
        paramMap["mode"] = param.modelValue
        paramMap["game_id"] = param.gIdValue
        paramMap["proxy_mode"] = param.pModeValue
        paramMap["version"] = param.versionValue
        return fetchResponse {
            Await.await { ApiConfig.getInstance().getService(ApiService::class.java).heartBeatV2(paramMap) }
        }
    }

    suspend fun uploadSpeedConfig(param: HbSpeedConfigModel): ApiResult<HeartbeatResultModel> {
        val paramMap: HashMap<String, Any> = HashMap()
        paramMap["node_id"] = param.idValue
        paramMap["mode"] = param.mode
        paramMap["version"] = param.version
        paramMap["allow_udp"] = param.isAllowUdpValue
        paramMap["dns"] = param.dnsValue
        paramMap["processes"] = param.processes
        paramMap["path"] = param.path
        paramMap["category_id"] = param.cIdValue
        paramMap["mux_mode"] = param.mModeValue
        return fetchResponse {
            Await.await { ApiConfig.getInstance().getService(ApiService::class.java).heartBeat(paramMap) }
        }
    }

    suspend fun uploadSpeedLightConfig(param: com.lib.core.model.HbSpeedLightConfigModel): ApiResult<HeartbeatResultModel> {
        val paramMap: HashMap<String, Any> = HashMap()
        // Unlike the other two uploads, this one is keyed by mode_id rather than node_id.
        paramMap["mode_id"] = param.modeIdValue
        paramMap["dns"] = param.dnsValue
        paramMap["path"] = param.pathValue
        return fetchResponse {
            Await.await { ApiConfig.getInstance().getService(ApiService::class.java).lightModeHeartBeat(paramMap) }
        }
    }
}
