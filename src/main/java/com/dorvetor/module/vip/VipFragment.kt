/*
 * Hosts a web cashier page in a WebView and puts a LoadSir status overlay around it, showing a
 * loading view, a network-error view or the page itself. loadVipUrl builds the page URL from the
 * remote cashier URL, the account token and app and device query parameters. Each time a page
 * starts loading, the WebViewClient sets window globals: the token (only on the cashier origin),
 * the API base URL and the Play prices. The hasError flag is set by main-frame load errors and
 * read once progress reaches 100 to choose the error or success overlay. Update events and
 * visibility changes call the page's window.recreate() only after injectLocalData has run.
 * Purchase requests go to PaymentHandle, which is registered as an observer of this fragment's
 * lifecycle.
 */
package com.dorvetor.module.vip

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lib.base.BaseApp
import kotlinx.serialization.json.Json
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import app.util2.DateFormatter
import app.util3.Logger
import account.AccountManager
import app.bus.HiBus
import callback.LoadingCallback
import callback.NetworkErrorCallback
import app.config4.AppConfig
import event.VipUpdateEvent
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.config.ConfigManager
import app.config.RemoteConfig
import app.billing.BillingManager
import app.config3.ApiConfig
import app.utils.ChannelUtils
import app.utils.sharedViewModelStore
import app.fragment.BaseFragment
import app.widget.CurrencyStore
import app.order.PaymentPurchaseModel
import java.io.File

class VipFragment : BaseFragment() {

    private var webView: WebView? = null
    private var container: FrameLayout? = null
    /**
     * The CurrencyStore comes from sharedViewModelStore(), so its state is shared with any other
     * code that uses that store, not owned by this fragment alone.
     */
    private val viewModel: CurrencyStore by ViewModelLazy(
        CurrencyStore::class,
        { sharedViewModelStore() },
        { defaultViewModelProviderFactory }
    )
    /**
     * Created lazily, so activity is read only on first use; initListeners is the first to touch
     * it, when it registers it as a lifecycle observer.
     */
    private val paymentHandle: PaymentHandle by lazy { PaymentHandle(activity) }
    /**
     * Time of the last load or recreate, used by onPageVisible to skip a second recreate within 10
     * seconds.
     */
    var lastLoadTime = System.currentTimeMillis()
    /**
     * Together with hasError, decides whether loadVipUrl shows the loading overlay: only on the
     * first load or on a retry after an error.
     */
    private var firstLoad = true
    private var pageState: LoadService<*>? = null
    private var reloadJob: Job? = null

    private var hasError = false
    /**
     * Set by injectLocalData and never cleared; recreatePage does nothing until it is true, so the
     * page's recreate function is not called before local data has been pushed.
     */
    private var localDataReady = false

    /**
     * Starts a config fetch when remote config has no payment page; it does not check the account.
     */
    fun ensureLoggedIn() {
        val remoteConfig = RemoteConfig.instance
        if (remoteConfig.paymentPage == null) {
            ConfigManager.instance.fetchConfig()
        }
    }

    /**
     * Each call cancels the pending job, so calls within 150 ms of each other end in one reload;
     * the wait runs off the main thread and the reload is switched back to Main.
     */
    fun scheduleReload() {
        reloadJob?.cancel()
        reloadJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(150L)
            withContext(Dispatchers.Main) { webView?.reload() }
            reloadJob = null
        }
    }

    override fun initViews() {
        super.initViews()
        webView = getRootView().findViewById(R.id.web_container)
        container = getRootView().findViewById(R.id.layout_container)
        webView?.setBackgroundColor(resources.getColor(com.lib.core.R.color.theme))
        initStatusView()
    }

    /**
     * The retry lambda passed to register calls loadVipUrl, so a retry from the status views
     * starts a fresh load.
     */
    private fun initStatusView() {
        // 初始化状态页
        pageState = LoadSir.beginBuilder()
            .addCallback(NetworkErrorCallback())
            .addCallback(LoadingCallback())
            .build()
            .register(container) { loadVipUrl() }
    }

    /**
     * Because getAndResetCurrency clears the stored value, a second call passes the page whatever
     * the store holds after that reset, not the first value again.
     */
    fun injectLocalData() {
        Logger.d("TAG_PAY", "initLocalData")

        // 注入同步数据
        lifecycleScope.launch(Dispatchers.Main) {
            localDataReady = true
            // The origin check keeps the member token off pages from any other scheme or host.
            if (isCashierPage(webView?.url)) {
                webView?.evaluateJavascript("window.memberToken='${AccountManager.instance.token.orEmpty()}'") {}
            }
            webView?.evaluateJavascript("window.api='${ApiConfig.instance.getBaseUrlOrDefault()}'") { }
            webView?.evaluateJavascript("window.applePriceInfo={}") { }
            webView?.evaluateJavascript("window.initLocalDataSuccess('${viewModel.getAndResetCurrency()}')") { }
        }
    }

    private fun observeEvents() {
        // observeSticky also delivers the last event posted before this observer subscribed, so an
        // earlier user change still asks the page to rebuild.
        LiveEventBus.get(VipUpdateEvent::class.java).observeSticky(this) {
            Logger.d("TAG_PAY", "用户改变刷新VIP页面")
            recreatePage()
        }

        HiBus.liveDataFor("event_config_vip_page_update", Boolean::class.java)
            .observe(this) {
                recreatePage()
            }
    }

    private fun loadVipUrl() {
        // Returns while the loading overlay is showing, so repeated retries do not start
        // overlapping loads.
        if (pageState?.currentCallback == LoadingCallback::class.java) return
        if (hasError || firstLoad) {
            hasError = false
            firstLoad = false
            pageState?.showCallback(LoadingCallback::class.java)
        }

        val cashierUrl = RemoteConfig.instance.cashierUrl
        val token = AccountManager.instance.token.orEmpty()

        // The token is added right after the configured URL, so that URL must already end in "?"
        // or "&" for the query string to parse.
        val url = "${cashierUrl}token=${token}" +
                "&x-version=${BaseApp.app.versionCode()}" +
                "&x-bundle-type=${BaseApp.app.xBundleType()}" +
                "&channel=${ChannelUtils.getChannel(BaseApp.appContext)}" +
                "&x-device-id=${BaseApp.app.uuid()}&x-platform=android"

        Logger.d("TAG_PAY", "url:${cashierUrl}")
        webView?.loadUrl(url)

        lastLoadTime = System.currentTimeMillis()
    }


    /**
     * Compares only the scheme and the authority (host plus port), ignoring case and path. A URL
     * with the same scheme and host but another path matches, while one that differs only in port
     * or in http versus https does not. A null or empty url, or a missing cashier URL, gives
     * false.
     */
    private fun isCashierPage(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val cashier = Uri.parse(RemoteConfig.instance.cashierUrl ?: return false)
        val page = Uri.parse(url)
        return page.scheme.equals(cashier.scheme, ignoreCase = true) &&
                page.authority.equals(cashier.authority, ignoreCase = true)
    }

    /**
     * Asks the page to rebuild itself through its own script instead of reloading the WebView.
     */
    private fun recreatePage() {
        if (localDataReady) {
            webView?.evaluateJavascript("window.recreate()") { }
        }
    }


    /**
     * Whatever the name suggests, this consumes a back step: it goes back and returns true when
     * the WebView has history, and returns false otherwise.
     */
    override fun isLazyLoadEnabled(): Boolean {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            return true
        }
        return false
    }

    /**
     * The page is recreated at most once per 10 seconds. With a lastLoadTime 4 s ago nothing
     * happens; at 12 s the page is recreated and the time reset. The error branch recreates right
     * away and leaves lastLoadTime unchanged.
     */
    override fun onPageVisible() {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            if (hasError) {
                Logger.d("TAG_PAY", "refresh")
                recreatePage()
                return
            }
            if (DateFormatter.isWithin(lastLoadTime, 10 * 1000L)) return
            Logger.d("TAG_PAY", "reload")
            recreatePage()
            lastLoadTime = System.currentTimeMillis()
        }
    }

    private fun getIndexPath(context: Context?): String? {
        if (context == null) return null
        val indexPath = "${AppConfig.cashierDir(context)}/index.html"
        return try {
            File(indexPath).takeIf { it.exists() }?.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    private fun getTokenFile(context: Context?): File? {
        if (context == null) return null
        val indexPath = "${AppConfig.cashierDir(context)}/token.js"
        return try {
            File(indexPath)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Launched in lifecycleScope, so the call is cancelled when the fragment's lifecycle ends.
     */
    fun queryPurchases() {
        lifecycleScope.launch(Dispatchers.Main) {
            paymentHandle.restorePurchases()
        }
    }

    fun startPurchase(purchase: PaymentPurchaseModel) {
        lifecycleScope.launch(Dispatchers.Main) {
            paymentHandle.startPurchase(purchase)
        }
    }


    override fun initListeners() {
        super.initListeners()
        observeEvents()
        lifecycle.addObserver(paymentHandle)

        webView?.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowContentAccess = true
            allowFileAccess = true
            //设置此属性，可任意比例缩放。
            setSupportZoom(true);
            //扩大比例的缩放。
            useWideViewPort = true;
            displayZoomControls = false;
            //设置布局算法。
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
            //设置缩放页面，以适应webview。
            loadWithOverviewMode = true;
            // Loading without cache makes every load fetch the cashier page anew.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        // Page scripts reach VipWebBridge as window.android, and the bridge is handed this
        // fragment.
        webView?.addJavascriptInterface(VipWebBridge(this@VipFragment), "android")

        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                Logger.d("TAG_PAY", "onProgressChanged-${newProgress}}-${hasError}")
                // 内容加载完成后更新状态页
                if (newProgress == 100) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        delay(150L)
                        withContext(Dispatchers.Main) {
                            // 根据当前的状态判断，是否显示
                            if (hasError) {
                                Logger.d("TAG_PAY", "显示错误页面")
                                pageState?.showCallback(NetworkErrorCallback::class.java)
                            } else {
                                pageState?.showSuccess()
                            }
                        }
                    }
                }
            }
        }

        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Logger.d("TAG_PAY", "加载完成")
            }

            // Runs for every navigation start, so the globals are set again on each page, but the
            // token is set only when the new URL is on the cashier origin.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (isCashierPage(url)) {
                    view?.evaluateJavascript("window.memberToken='${AccountManager.instance.token.orEmpty()}'") { }
                }

                view?.evaluateJavascript("window.api='${ApiConfig.instance.getBaseUrlOrDefault()}'") { }

                val googlePlayPrices = BillingManager.instance.skuPrices
                // Map<String, String> 转 JSON 字符串
                val prices = Json.encodeToString(googlePlayPrices)
                view?.evaluateJavascript("window.googlePlayPrice=${prices}") { }
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // Failed subresources such as images are ignored; only a failed main document
                // marks the page as errored.
                if (!request.isForMainFrame) return
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and above an ERROR_UNKNOWN code does not count as a failure.
                    if (error.errorCode != WebViewClient.ERROR_UNKNOWN) {
                        hasError = true
                    }
                } else {
                    hasError = true
                }
            }
        }

        // The hardware back key first walks the WebView history; returning false lets the key go
        // on to the host when there is nothing to go back to.
        webView?.setOnKeyListener { view, keyCode, event ->
            if (event != null && keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && webView?.canGoBack() == true) {
                webView?.goBack()
                return@setOnKeyListener true
            }
            false
        }
        // The first page load starts as soon as the listeners and clients are in place.
        loadVipUrl()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_vip
    }

}
