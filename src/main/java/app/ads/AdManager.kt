/*
 * Fluent entry point: the with calls fill one AdContext, and load hands it to an AdLoader created
 * on first use and kept afterwards. The loader holds this same AdContext, so settings changed
 * later apply to its next run; destroy resets its providers and drops it, so the next load builds
 * a new loader.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.lib.ad.AdRootView

/**
 * 广告管理器
 */
class AdManager() {

    private val config = AdContext()
    private var loader: AdLoader? = null


    /**
     * Every hook is a no-op by default, so callers override only what they need.
     */
    abstract class AdCallback {

        open fun onAdLoaded() {}

        open fun onAdShown() {}

        /**
         * 加载失败回调
         */
        open fun onAdFailed(type: String?, msg: String?, complete : Boolean) {}

        open fun onAdClicked(type: String) {}

        open fun onAdRewarded(type: AdPlatform, transId: String?, appId: String?) {}

        open fun onAdDismissed() {}
    }

    fun withContext(context: Context?): AdManager {
        config.context = context
        return this
    }

    fun withActivity(activity: Activity?): AdManager {
        config.activity = activity
        return this
    }

    fun withIndex(index: Int): AdManager {
        config.index = index
        return this
    }

    fun withRootView(view: AdRootView?): AdManager {
        config.rootView = view
        return this
    }

    fun withPosition(position: String): AdManager {
        config.position = position
        return this
    }

    fun withCallback(callback: AdCallback): AdManager {
        config.callback = callback
        return this
    }

    fun destroy() {
        loader?.destroyLoaders()
        loader = null
    }

    fun load() {
        var currentLoader = loader
        if (currentLoader == null) {
            currentLoader = AdLoader(config)
            loader = currentLoader
        }
        currentLoader?.load()
    }
}
