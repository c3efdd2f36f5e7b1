package app.config3

import app.network.SignInterceptor
import app.prefs.KvStore
import com.lib.base.BaseApp
import com.xc.vpn.free.dorvetor.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The API client: one OkHttpClient with SignInterceptor installed, and Retrofit services over it
 * with the Gson converter. The base URL is the one RuleManager stored under key_api_base_url, else
 * the api_base_url setting (res/values/settings.xml); appKey is the api_app_key setting.
 */
class ApiConfig {

    val appKey: String by lazy { BaseApp.appContext.getString(R.string.api_app_key) }

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(SignInterceptor())
            .build()
    }

    // One Retrofit per base URL, so the file host and the pinged hosts keep their own.
    private val retrofits = HashMap<String, Retrofit>()

    fun getClient(): OkHttpClient = okHttpClient

    fun getPreferenceBaseUrl(): String? = KvStore.getString(KEY_API_BASE_URL)

    fun getBaseUrlOrDefault(): String {
        val url = getPreferenceBaseUrl()
        return if (url.isNullOrEmpty()) BaseApp.appContext.getString(R.string.api_base_url) else url
    }

    fun <T> create(service: Class<T>): T = create(getBaseUrlOrDefault(), service)

    @Synchronized
    fun <T> create(baseUrl: String, service: Class<T>): T =
        retrofits.getOrPut(baseUrl) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }.create(service)

    fun <T> getService(service: Class<T>): T = create(service)

    companion object {
        private const val KEY_API_BASE_URL = "key_api_base_url"

        val instance: ApiConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ApiConfig() }
    }
}
