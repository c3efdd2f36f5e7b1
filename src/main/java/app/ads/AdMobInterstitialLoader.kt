/*
 * Loads an AdMob interstitial and keeps it until it is shown. Loading goes through
 * InterstitialAd.load with loadCallback, which stores the ad on success; show attaches
 * showCallback and displays the stored ad. Dismissal or a show failure clears the stored ad, so
 * another load is needed before the next show.
 */
package app.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * AdMob 插页广告加载器
 */
class AdMobInterstitialLoader : AdProvider() {

    private var interstitialAd: InterstitialAd? = null

    private val loadCallback = object  : InterstitialAdLoadCallback() {

        override fun onAdFailedToLoad(adError: LoadAdError) {
            // Code 2 with message m becomes 2-m.
            callback?.onFail("ADMOB_INTERSTITIAL", "${adError.code}-${adError.message}")
        }

        // The ad is stored before onLoad fires, so a show() made during it can display it.
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            setInterstitialAd(interstitialAd)
            callback?.onLoad("ADMOB_INTERSTITIAL")
        }
    }

    private val showCallback = object  : FullScreenContentCallback() {

        override fun onAdDismissedFullScreenContent() {
            setInterstitialAd(null)
            callback?.onClose()
        }

        override fun onAdClicked() {
            callback?.onClick()
        }

        override fun onAdFailedToShowFullScreenContent(error: AdError) {
            setInterstitialAd(null)
            // A show failure goes to onError rather than onFail, so the loader's fallback chain
            // does not advance.
            callback?.onError("ADMOB_INTERSTITIAL", "${error.code}-${error.message}")
        }

        override fun onAdShowedFullScreenContent() {
        }
    }


    override fun load(id: String, adConfig: AdContext, callback: AdCallback) {
        super.load(id, adConfig, callback)
        val context = adConfig.context
        if (context == null) {
            this.callback?.onFail("ADMOB_INTERSTITIAL", "context is null")
            return
        }
        InterstitialAd.load(context, id, AdRequest.Builder().build(), loadCallback)
    }

    /**
     * Returns false when nothing is loaded yet, letting the caller decide what to do instead.
     */
    fun show(activity: Activity): Boolean {
        var showed = false
        val interstitialAd = this.interstitialAd
        if (interstitialAd != null) {
            // The content callback is set just before showing so dismiss and click events reach
            // this provider.
            interstitialAd.setFullScreenContentCallback(showCallback)
            interstitialAd.show(activity)
            showed = true
        }
        return showed
    }

    override fun reset() {
        super.reset()
        interstitialAd = null
    }

    private fun setInterstitialAd(interstitialAd: InterstitialAd?) {
        this.interstitialAd = interstitialAd
    }
}
