package app.ads

import android.app.Activity

/**
 * AdMob 插页广告加载器
 */
class AdMobInterstitialLoader : AdProvider() {

    private var interstitialAd: d6.a_2? = null

    private val loadCallback = object  : d6.b_2() {

        override fun a(adError: u5.n_2) {
            callback?.onFail("ADMOB_INTERSTITIAL", "${adError.b()}-${adError.d()}")
        }

        // onLoad fires before the ad is stored, so a show() made during it returns false.
        override fun b(interstitialAd: d6.a_2) {
            callback?.onLoad("ADMOB_INTERSTITIAL")
            setInterstitialAd(interstitialAd)
        }
    }

    private val showCallback = object  : u5.m_2() {

        // Cleared on close so the same ad is never shown twice.
        override fun b() {
            setInterstitialAd(null)
            callback?.onClose()
        }

        override fun a() {
            callback?.onClick()
        }

        override fun c(error: u5.a_2) {
        }

        override fun e() {
        }
    }


    override fun load(id: String, adConfig: AdContext, callback: AdCallback) {
        super.load(id, adConfig, callback)
        val context = adConfig.context
        if (context == null) {
            this.callback?.onFail("ADMOB_INTERSTITIAL", "context is null")
            return
        }
        d6.a_2.e(context, id, u5.g_2.a_2().d(), loadCallback)
    }

    /**
     * Returns false when no ad has been loaded or the last one was already closed.
     */
    fun show(activity: Activity): Boolean {
        var showed = false
        val interstitialAd = this.interstitialAd
        if (interstitialAd != null) {
            interstitialAd.f(showCallback)
            interstitialAd.i(activity)
            showed = true
        }
        return showed
    }

    override fun reset() {
        super.reset()
        interstitialAd = null
    }

    private fun setInterstitialAd(interstitialAd: d6.a_2?) {
        this.interstitialAd = interstitialAd
    }
}
