package app.net.api2

import app.config2.ConfigModel
import app.config2.VersionModel
import app.net.response.ErrorResponse
import zr.f
import zr.t_2

interface ApiService {
    @f("version")
    suspend fun fetchVersion(@t_2("app_channel") channel: String): ErrorResponse<VersionModel>

    @f("v3/config")
    suspend fun fetchConfigText(): ErrorResponse<String>

    @f("v3/products")
    suspend fun fetchProducts(): ErrorResponse<List<String>>

    /**
     * Same path as fetchConfigText; the two differ only by the key query parameter.
     */
    @f("v3/config")
    suspend fun fetchConfigValue(@t_2("key") key: String): ErrorResponse<String>

    @f("config")
    suspend fun fetchConfig(): ErrorResponse<ConfigModel>
}
