package app.net

import account.AccountManager
import app.config3.ApiConfig
import app.net.api.ApiService
import app.net.api3.ChannelRepository
import app.net.result.ApiResult
import app.prefs.KvStore
import app.remote.RemoteApi
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import net.Await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import testing.AppDriver

/** The app's network layer (ApiConfig, SignInterceptor, the envelopes, RuleManager) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = AppDriver.startBackend(0)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * A fresh start: the address the app starts from serves the API list, which names an
     * unreachable host first; RuleManager keeps the first one that answers its ping, and the config
     * and the guest registration go there signed.
     */
    @Test
    fun freshStartPicksTheReachableApiAndIsServedThere() {
        backend.setApiList("http://127.0.0.1:1/", backend.baseUrl)
        val driver = AppDriver(backend)
        // The same stand-in under another name plays the address of the app's api_base_url setting
        KvStore.putString("key_api_base_url", backend.baseUrl.replace("127.0.0.1", "localhost"))
        driver.startToMain()
        assertTrue(driver.waitFor { KvStore.getString("key_api_base_url") == backend.baseUrl })
        assertTrue(driver.waitFor { KvStore.getString("key_config_data") != null })
        assertNotNull(backend.accountIdOf(AccountManager.instance.token!!))
    }

    /** The sign covers the headers it names: one changed after signing gets the request refused (HTTP 403). */
    @Test
    fun requestWithWrongSignIsRefused() {
        AppDriver(backend)
        val repository = ChannelRepository()
        assertEquals(ApiResult.Success("pong"), runBlocking { repository.ping(backend.baseUrl) })

        val client = ApiConfig.instance.getClient().newBuilder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("x-timestamp", "1").build()) }
            .build()
        val service = Retrofit.Builder().baseUrl(backend.baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
        val refused = runBlocking { repository.fetchResponse { Await.await { service.ping() } } }
        assertEquals(403, (refused as ApiResult.Failure).error.businessCode)
    }

    /** A non-zero envelope status reaches the caller as its failure, with the server's message; HTTP 401 counts as unauthorized. */
    @Test
    fun failedEnvelopeReachesTheCallerAsFailure() {
        AppDriver(backend)
        val missing = runBlocking { RemoteApi().fetchDetail("no_such_key") } as ApiResult.Failure
        assertEquals(100001, missing.error.httpStatus)
        assertEquals("no such config key", missing.error.message)

        // No account yet: the device keep-alive needs a token
        val unauthorized = runBlocking { ChannelRepository().report() } as ApiResult.Failure
        assertTrue(unauthorized.error.isUnauthorized())
    }
}
