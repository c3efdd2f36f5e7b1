package com.dorvetor.module.vip

import android.view.View
import android.webkit.WebView
import app.config.RemoteConfig
import backend.BackendServer
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.xc.vpn.free.dorvetor.MainActivity
import org.robolectric.Shadows.shadowOf
import testing.AppDriver
import java.net.URL
import com.xc.vpn.free.dorvetor.R as AppR

/**
 * The VIP tab's cashier page as the user meets it: the tab is tapped, the WebView loads the page
 * from the backend stand-in, and the page's script calls the app's "android" bridge. Robolectric's
 * WebView runs no JavaScript, so each call the script makes is made here on the bridge, with the
 * data the script would build from the page.
 */
class Cashier(private val driver: AppDriver, backend: BackendServer) {

    val web: WebView
    val bridge: VipWebBridge
    val loadedUrl: String
    /** The last script the app ran into the page as it started loading. */
    val startScript: String
    /** The page's text, as the WebView got it from the stand-in. */
    val page: String
    /** The page's `var products`: id, google_play_id, name, price and payments per product. */
    val products: List<Map<String, Any?>>

    init {
        val main = driver.current() as MainActivity
        // The app has its remote config (the cashier address) from the stand-in
        check(driver.waitFor(30_000) { RemoteConfig.instance.cashierUrl.orEmpty().startsWith(backend.baseUrl) }) { "no remote config" }
        driver.tap(main.findViewById<View>(AppR.id.layout_tab_vip))
        val opened = System.currentTimeMillis()
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<VipFragment>().single()
        web = fragment.requireView().findViewById(AppR.id.web_container)
        loadedUrl = shadowOf(web).lastLoadedUrl
        page = URL(loadedUrl).readText()
        // The page loads as a WebView tells it: started, progress 100, finished
        shadowOf(web).webViewClient.onPageStarted(web, loadedUrl, null)
        startScript = shadowOf(web).lastEvaluatedJavascript
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        shadowOf(web).webViewClient.onPageFinished(web, loadedUrl)
        val list = Regex("var products = (.*);").find(page)?.groupValues?.get(1) ?: error("no products on the page")
        products = gson.fromJson(list, object : TypeToken<List<Map<String, Any?>>>() {}.type)
        bridge = shadowOf(web).getJavascriptInterface("android") as VipWebBridge
        // The script's last line on load: call('initLocalData', '')
        bridge.execute("initLocalData", "")
        // The user reads the page a moment before buying
        driver.waitFor(30_000) { System.currentTimeMillis() - opened > 1_500 }
    }

    /** The page's buy(p, m): call('purchase', JSON.stringify({data: {...}, payment: {...}})) for the way to pay [payType]. */
    fun buy(p: Int, payType: String) {
        val product = products[p]
        @Suppress("UNCHECKED_CAST")
        val payment = (product["payments"] as List<Map<String, Any?>>).first { it["pay_type"] == payType }
        val data = linkedMapOf(
            "data" to linkedMapOf("id" to product["id"], "google_play_id" to product["google_play_id"]),
            "payment" to linkedMapOf(
                "allow_subscribe" to payment["allow_subscribe"], "pay_type" to payment["pay_type"],
                "tag" to payment["tag"], "sub_pay_type" to payment["sub_pay_type"],
            ),
        )
        bridge.execute("purchase", gson.toJson(data))
        driver.runFor(300)
    }

    companion object {
        private val gson = GsonBuilder().serializeNulls().create()
    }
}
