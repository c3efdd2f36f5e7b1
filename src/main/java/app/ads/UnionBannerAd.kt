/*
 * Loads a banner through UnifiedBannerView into the AdRootView supplied by the AdContext, sized to
 * the full screen width. The class is its own banner listener: receive maps to onLoad, no-ad to
 * onFail and click to onClick, while close, exposure and leaving the app are ignored, so onShow
 * and onClose are not reported. Each load clears the root view and destroys any earlier banner
 * before creating a new one; reset also destroys the view.
 */
package app.ads

import android.app.Activity
import android.util.DisplayMetrics
import android.widget.FrameLayout
import app.ads.AdProvider.AdCallback
import app.util3.Logger
import com.lib.ad.AdRootView
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import kotlin.math.roundToInt

/**
 * Passes itself as the listener when creating the banner view, so the override methods below
 * receive that view's events.
 */
class UnionBannerAd : AdProvider(), UnifiedBannerADListener {
    private var bannerView: UnifiedBannerView? = null
    private var adRootView: AdRootView? = null

    override fun reset() {
        super.reset()
        bannerView?.destroy()
        bannerView = null
        adRootView = null
    }

    override fun load(id: String, adConfig: AdContext, callback: AdCallback) {
        super.load(id, adConfig, callback)
        Logger.d("TAG_AD", "加载广告")
        val activity = adConfig.activity
        if (activity == null) {
            this.callback?.onFail("UNION_BANNER", "activity is null")
            return
        }

        adRootView = adConfig.rootView
        if (adRootView == null) {
            this.callback?.onFail("UNION_BANNER", "adRootView is null")
            return
        }

        // Any exception while building, attaching or loading the view becomes an onFail call
        // instead of propagating to the caller.
        try {
            adRootView?.removeAllViews()
            bannerView?.destroy()
            bannerView = UnifiedBannerView(activity, id, this)
            adRootView?.addView(bannerView, createLayoutParams(activity,adConfig.ratio))
            bannerView?.loadAD()
        } catch (e: Exception) {
            e.printStackTrace()
            this.callback?.let {
                e.printStackTrace()
                it.onFail("UNION_BANNER", "load failed:$e")
            }
        }
    }

    /**
     * Width is the display width in pixels and height is width divided by the ratio, rounded; for
     * example 1080 px with ratio 6.4 gives 168.75, rounded to 169. A ratio of 0 makes the quotient
     * infinite, which roundToInt turns into Int.MAX_VALUE.
     */
    fun createLayoutParams(activity: Activity,adRatio:Float):FrameLayout.LayoutParams{
        val dm: DisplayMetrics = activity.resources.displayMetrics

        val adWidth = dm.widthPixels // 全屏宽
        val adHeight = (adWidth / adRatio).roundToInt()
        val layoutParams: FrameLayout.LayoutParams =
            FrameLayout.LayoutParams(adWidth, adHeight)

        return layoutParams
    }

    override fun onADClicked() {
        callback?.onClick()
    }

    override fun onADClosed() {

    }

    override fun onADExposure() {

    }

    override fun onADLeftApplication() {

    }

    override fun onADReceive() {
        callback?.onLoad("UNION_BANNER")
    }

    /**
     * With a null error the message reads null--null, because nullable string concatenation
     * inserts the text null.
     */
    override fun onNoAD(error: AdError?) {
        callback?.onFail("UNION_BANNER", error?.errorMsg + "--" + error?.errorCode)
    }

}
