/*
 * Loads an interstitial through UnifiedInterstitialAD using the activity from the AdContext, with
 * the class itself as the listener. load creates the ad, applies video settings through
 * configureVideo and then calls loadAD. Receive, no-ad, click and close are forwarded to the
 * callback, and the remaining events are ignored.
 */
package app.ads

import app.ads.AdProvider.AdCallback
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError

class UnionInterstitialAd : AdProvider(), UnifiedInterstitialADListener {
    private var interstitialAd: UnifiedInterstitialAD? = null

    override fun reset() {
        super.reset()
        interstitialAd = null
    }

    override fun load(id: String, adConfig: AdContext, callback: AdCallback) {
        super.load(id, adConfig, callback)
        val activity = adConfig.activity
        if (activity == null) {
            this.callback?.onFail("UNION_INTERSTITIAL", "activity is null")
            return
        }
        // Uses the adId field set by super.load, which holds the same value as id.
        interstitialAd = UnifiedInterstitialAD(activity, adId, this)
        configureVideo()

        interstitialAd?.loadAD()
    }

    /**
     * Must run after interstitialAd is created, since every setting goes through that nullable
     * field; called earlier it does nothing.
     */
    fun configureVideo() {
        val builder = VideoOption.Builder().apply {
            setAutoPlayMuted(true)
            setAutoPlayPolicy(1)
            setNeedCoverImage(true)
        }
        interstitialAd?.setVideoOption(builder.build())
        interstitialAd?.setMinVideoDuration(0)
        interstitialAd?.setMaxVideoDuration(0)
    }

    /**
     * A null error produces the text null--null in the message.
     */
    override fun onNoAD(error: AdError?) {
        callback?.onFail("UNION_INTERSTITIAL", "${error?.errorMsg}--${error?.errorCode}")
    }

    override fun onADReceive() {
        callback?.onLoad("UNION_INTERSTITIAL")
    }

    override fun onVideoCached() {

    }

    override fun onRenderSuccess() {

    }

    override fun onRenderFail() {

    }

    override fun onADExposure() {

    }

    override fun onADOpened() {

    }

    override fun onADClicked() {
        callback?.onClick()
    }

    override fun onADLeftApplication() {

    }

    override fun onADClosed() {
        callback?.onClose()
    }
}
