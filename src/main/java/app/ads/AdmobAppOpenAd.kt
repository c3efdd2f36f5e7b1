/*
 * Loads an AdMob app open ad and shows it as soon as it arrives. load checks the context, then
 * AppOpenAd.load reports to AppOpenLoadListener, which stores the ad, reports onLoad and calls
 * showAppOpenAd with the activity from the stored AdContext. Showing attaches
 * AppOpenFullScreenListener, which forwards click, dismiss, show failure and show events to the
 * callback. Load failures go to onFail and show-time failures to onError, all tagged ADMOB_SPL.
 */
package app.ads

import android.app.Activity
import app.ads.AdProvider.AdCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AdmobAppOpenAd : AdProvider() {
    private var appOpenAd: AppOpenAd? = null
    private val loadListener = AppOpenLoadListener()
    private val fullScreenListener = AppOpenFullScreenListener()

    override fun reset() {
        super.reset()
        appOpenAd = null
    }

    override fun load(id: String, adConfig: AdContext, callback: AdCallback) {
        super.load(id, adConfig, callback)
        val context = adConfig.context
        // Without a context no SDK request is made, and the failure is reported at once.
        if (context == null) {
            this.callback?.onFail("ADMOB_SPL", "context is null")
            return
        }

        val request = AdRequest.Builder().build()
        AppOpenAd.load(context, id, request, 1, loadListener)
    }

    /**
     * Both null checks report through onError, which keeps show-time problems apart from load
     * failures sent to onFail.
     */
    fun showAppOpenAd(activity: Activity?) {
        if (appOpenAd == null) {
            this.callback?.onError("ADMOB_SPL", "appOpenAd is null")
            return
        }
        if (activity == null) {
            this.callback?.onError("ADMOB_SPL", "activity is null")
            return
        }
        // The listener is attached before show, so the show, dismiss and failure events of this
        // display reach the callback.
        this.appOpenAd?.setFullScreenContentCallback(fullScreenListener)
        this.appOpenAd?.show(activity)
    }

    private inner class AppOpenLoadListener : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            callback?.onFail("ADMOB_SPL", "${loadAdError.code}-${loadAdError.message}")
        }

        override fun onAdLoaded(ad: AppOpenAd) {
            super.onAdLoaded(ad)
            // Qualified with the outer class because this listener is an inner class; the stored
            // ad is what showAppOpenAd checks next.
            this@AdmobAppOpenAd.appOpenAd = ad
            callback?.onLoad("ADMOB_SPL")
            // Showing starts right after the load succeeds, with the activity taken from the
            // AdContext passed to load.
            showAppOpenAd(adConfig?.activity)
        }
    }

    private inner class AppOpenFullScreenListener : FullScreenContentCallback() {

        override fun onAdClicked() {
            super.onAdClicked()
            callback?.onClick()
        }

        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            callback?.onClose()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            callback?.onError("ADMOB_SPL", adError.message)
        }

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            callback?.onShow()
        }
    }
}
