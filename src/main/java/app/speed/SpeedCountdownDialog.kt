/*
 * Shows a full-screen, non-cancelable dialog with a WebView page and a banner ad, and turns calls
 * from the page's JavaScript into the caller's callbacks. show stores the callbacks, hands a
 * token-filled copy of the template to CashierUpdater, builds the dialog, sets up the WebView and
 * loads the ad. Bridge calls arrive off the main thread and move onto it through a MainScope.
 * Every dismissal runs release and then the caller's onDismiss.
 */
package app.speed

import account.AccountManager
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import app.ads.AdManager
import app.cashier.CashierUpdater
import dialog.DialogBuilder
import app.util3.Logger
import app.widget.LoadingDialogManager
import com.dorvetor.module.speed.R
import com.lib.ad.AdRootView
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SpeedCountdownDialog {
    private var activity: Activity? = null
    private var webView: WebView? = null
    /**
     * Guards complete so the connect callback fires at most once per show; show resets it.
     */
    private var completed = false
    private var scope: CoroutineScope = MainScope()

    private var dialog: DialogBuilder? = null
    private var connectCallback: (() -> Unit)? = null
    private var closeCallback: (() -> Unit)? = null
    private var upgradeCallback: (() -> Unit)? = null
    private var loadAdCallback: (() -> Unit)? = null
    private var adRootView: AdRootView? = null

    private var adManager: AdManager? = null
    private val adListener = AdStateListener()

    fun show(
        activity: Activity?,
        file: String,
        connect: () -> Unit,
        closeCallBack: () -> Unit,
        upgradeCallBack: () -> Unit,
        loadAdCallBack: () -> Unit,
        onDismiss: () -> Unit
    ) {
        // With no activity nothing is shown, and no callback, including onDismiss, is ever
        // invoked.
        if (activity == null) {
            return
        }
        this.activity = activity
        this.connectCallback = connect
        this.closeCallback = closeCallBack
        this.upgradeCallback = upgradeCallBack
        this.loadAdCallback = loadAdCallBack
        // A null token skips only the template step; the dialog is still built and shown.
        loadTemplate(file,AccountManager.instance.token)

        dialog = DialogBuilder.Builder(activity)
            .setLayout(R.layout.dialog_speed_countdown)
            .setAnimStyle(com.lib.core.R.style.ani_alpha)
            .setCancelable(false)
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            .setOnClickListener(R.id.btn_close, this::onCloseClicked)
            .setOnDismissListener { di -> onDialogDismissed(onDismiss, di) }
            .build()
        adRootView = dialog?.findViewById(R.id.ad_root_view)
        webView = dialog?.findViewById(R.id.web_view)
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webView?.settings?.allowFileAccess = true
        webView?.settings?.allowContentAccess = true
        webView?.addJavascriptInterface(JsBridge(activity), "android")
        webView?.loadUrl("file:///$file")
        completed = false

        showBannerAd()

        dialog?.show()
    }

    private fun onCloseClicked(v: View, source: DialogBuilder) {
        source.dismiss()
        closeCallback?.invoke()
    }

    private fun onDialogDismissed(onDismiss: () -> Unit, di: DialogInterface?) {
        release()
        onDismiss.invoke()
    }

    private fun showBannerAd() {
        // Built once per show cycle; release nulls it, so the next show creates a manager bound to
        // the new activity and ad root view.
        if (adManager == null) {
            adManager = AdManager().withContext(activity).withActivity(activity).withRootView(adRootView)
                .withCallback(adListener).withPosition("AD_POSITION_SPEED_COUNTDOWN_BANNER")
        }
        adManager?.load()
    }

    /**
     * Drops the activity, views and callbacks so nothing outlives the dialog; bridge calls that
     * arrive afterwards find null callbacks and do nothing.
     */
    private fun release() {
        adManager?.destroy()
        adManager = null
        activity = null
        webView = null
        dialog = null
        adRootView = null
        connectCallback = null
        closeCallback = null
        upgradeCallback = null
        loadAdCallback = null
    }

    /**
     * Goes through the dismiss listener, so release and onDismiss still run.
     */
    fun dismiss() {
        dialog?.dismiss()
    }

    // Fills the user's token into the page template and hands the result to the cashier updater.
    private fun loadTemplate(file: String, token: String?) {
        // Returns before touching the file. Otherwise readText reads the whole file on the calling
        // thread and throws if it cannot be read, and every occurrence of the placeholder is
        // replaced.
        if (token == null) {
            return
        }
        // CookieManager is process-wide, so this turns on cookies for every WebView in the app.
        val manager = CookieManager.getInstance()
        manager.setAcceptCookie(true)
        val template = File(file).readText()
        val html = template.replace("{%token%}", token)
        CashierUpdater.instance.updateCountdownForConfig(html)
    }

    fun reload() {
        webView?.reload()
    }

    // Methods exposed to the page's JavaScript as "android".
    inner class JsBridge(val context: Context? = null) {

        @JavascriptInterface
        fun reloadUserinfo() {
        }

        @JavascriptInterface
        fun mission() {
            scope.launch {
                closeCallback?.invoke()
                dialog?.dismiss()
            }
        }

        @JavascriptInterface
        fun complete() {
            // The flag is checked and set on the bridge thread before posting, so a second call
            // that arrives before the first runs on the main thread is still ignored.
            if (completed) {
                return
            }
            completed = true
            scope.launch {
                connectCallback?.invoke()
                dialog?.dismiss()
            }
        }

        @JavascriptInterface
        fun upgrade() {
            scope.launch {
                upgradeCallback?.invoke()
                dialog?.dismiss()
            }
        }

        @JavascriptInterface
        fun loadAd() {
            // Unlike the other bridge calls, this one leaves the dialog open.
            scope.launch {
                loadAdCallback?.invoke()
            }
        }
    }

    /**
     * Nested rather than inner, so it cannot reach the dialog; it only logs failures and, on a
     * click, closes every open loading dialog.
     */
    private class AdStateListener : AdManager.AdCallback() {
        override fun onAdFailed(type: String?, error: String?, flag: Boolean) {
            super.onAdFailed(type, error, flag)
            Logger.log("TAG_AD", "广告加载失败-$type-$error-$flag")

        }

        override fun onAdClicked(type: String) {
            super.onAdClicked(type)
            Logger.log("TAG_AD", "广告加载成功-$type")
            LoadingDialogManager.dismissAll()
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
        }
    }
}
