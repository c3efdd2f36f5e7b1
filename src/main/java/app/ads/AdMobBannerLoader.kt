/*
 * Shows an AdMob banner inside the root view from the shared AdContext. load discards any earlier
 * view, builds a new AdView with the unit id, attaches it, then requests the ad; the listener
 * forwards load, click and close events to the provider callback. reset and each new load destroy
 * the current view.
 */
package app.ads

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * AdMob 横幅广告加载器
 */
class AdMobBannerLoader : AdProvider() {

    private var adView: AdView? = null

    private val adListener = object : AdListener() {

        override fun onAdClosed() {
            callback?.onClose()
        }

        override fun onAdOpened() {
        }

        override fun onAdClicked() {
            callback?.onClick()
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            // Reports the error's code and message joined by a hyphen.
            callback?.onFail("ADMOB_BANNER", "${error.code}-${error.message}")
        }

        override fun onAdLoaded() {
            callback?.onLoad("ADMOB_BANNER")
        }
    }


    /**
     * A missing context is reported as a failure, which lets the loader move on to its next entry.
     */
    @SuppressLint("MissingPermission")
    override fun load(id: String, adConfig: AdContext, callback: AdCallback) {
        super.load(id, adConfig, callback)
        val context = adConfig.context
        if (context == null) {
            this.callback?.onFail("ADMOB_BANNER", "context is null")
            return
        }
        // Destroys the previous banner so repeated loads leave at most one AdView alive.
        releaseAdView()
        adView = AdView(context).apply {
            setAdSize(AdSize.BANNER)
        }
        adView?.setAdUnitId(id)
        adView?.setAdListener(adListener)
        val request = AdRequest.Builder()
            .build()
        // The view is placed in the root view before the request, so it is already in the layout
        // when the ad arrives.
        attachAdView()
        adView?.loadAd(request)
    }

    /**
     * showError picks the channel: true reports onFail, which the loader treats as a load failure,
     * while false reports onError.
     */
    fun attachAdView(showError: Boolean = true) {
        val adView = adView
        if (adView != null) {
            val adRootView = adConfig?.rootView
            if (adRootView != null) {
                // Clearing the root keeps it to a single child.
                adRootView.removeAllViews()
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.gravity = Gravity.CENTER
                val parent = adView.parent
                // A view that still has a parent cannot be added elsewhere, so that parent is
                // emptied first.
                if (parent is ViewGroup) {
                    parent.removeAllViewsInLayout()
                }
                adRootView.addView(adView, layoutParams)
            } else {
                if (showError) {
                    callback?.onFail(
                        "ADMOB_BANNER",
                        "adRootView is null"
                    )
                } else {
                    callback?.onError(
                        "ADMOB_BANNER",
                        "adRootView is null"
                    )
                }
            }
        } else {
            if (showError) {
                callback?.onFail(
                    "ADMOB_BANNER",
                    "adview is null"
                )
            } else {
                callback?.onError(
                    "ADMOB_BANNER",
                    "adview is null"
                )
            }
        }
    }

    private fun releaseAdView() {
        // Does nothing when no view exists.
        val view = adView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        view.destroy()
        adView = null
    }

    /**
     * The view is removed from its parent and destroyed, then the reference is cleared.
     */
    override fun reset() {
        super.reset()
        releaseAdView()
    }
}
