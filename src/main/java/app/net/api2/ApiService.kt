/*
 * Declares the Retrofit GET endpoints as suspending calls, each returning its body wrapped in
 * ErrorResponse. Two of them hit v3/config, one without a query and one with a key query
 * parameter.
 */
package app.net.api2

import app.config2.ConfigModel
import app.config2.VersionModel
import app.net.response.ErrorResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {
    @GET("version")
    suspend fun fetchVersion(@Query("app_channel") channel: String): ErrorResponse<VersionModel>

    @GET("v3/config")
    suspend fun fetchConfigText(): ErrorResponse<String>

    @GET("v3/products")
    suspend fun fetchProducts(): ErrorResponse<List<String>>

    @GET("v3/config")
    suspend fun fetchConfigValue(@Query("key") key: String): ErrorResponse<String>

    @GET("config")
    suspend fun fetchConfig(): ErrorResponse<ConfigModel>
}
