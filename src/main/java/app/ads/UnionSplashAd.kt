/*
 * Fetches a splash ad with the SDK's fetch-only call and shows it in the AdContext root view once
 * onADLoaded fires. load requires both an activity and a root view, reporting onFail if either is
 * missing. The listener methods then map load to onLoad after showAd, present to onShow, dismiss
 * to onClose, click to onClick and no-ad to onFail; exposure and tick events are ignored.
 */
package app.ads

import android.app.Activity
import app.ads.AdProvider.AdCallback
import com.lib.ad.AdRootView
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

class UnionSplashAd : AdProvider(), SplashADListener {
    private var activity: Activity? = null

    private var adRootView: AdRootView? = null

    private var splashAd: SplashAD? = null

    override fun reset() {
        super.reset()
        activity = null
        splashAd = null
        adRootView = null
    }

    override fun load(id: String, adConfig: AdContext, callback: AdCallback) {
        super.load(id, adConfig, callback)
        activity = adConfig.activity
        if (activity == null) {
            this.callback?.onFail("UNION_SPL", "activity is null")
            return
        }

        // Kept in a field because the view is only used later, when onADLoaded shows the fetched
        // ad into it.
        adRootView = adConfig.rootView
        if (adRootView == null) {
            this.callback?.onFail("UNION_SPL", "adRootView is null")
            return
        }

        splashAd = SplashAD(activity, adId, this, 0)
        splashAd?.fetchAdOnly()
    }


    /**
     * 广告加载成功
     */
    override fun onADLoaded(expireTime: Long) {
        // reset clears both fields, so a fetch that completes after reset lands here; callback is
        // then null too, so nothing is reported.
        if (adRootView == null || splashAd == null) {
            callback?.onFail("UNION_SPL", "show error")
            return
        }
        splashAd?.showAd(adRootView)
        // onLoad is reported only after showAd has been called on the root view.
        callback?.onLoad("UNION_SPL")
    }

    override fun onNoAD(error: AdError?) {
        callback?.onFail("UNION_SPL", error?.errorMsg + "--" + error?.errorCode)
    }

    override fun onADExposure() {
    }

    override fun onADTick(millisUntilFinished: Long) {
    }

    override fun onADPresent() {
        callback?.onShow()
    }

    override fun onADDismissed() {
        callback?.onClose()
    }

    override fun onADClicked() {
        callback?.onClick()
    }
}
