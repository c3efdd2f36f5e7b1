/*
 * Base class for the ad loaders: load stores the id, AdContext and callback in protected fields
 * that subclasses read while loading and later from SDK listener methods, and reset clears all
 * three. Subclasses call super.load first, so these fields are set before any failure can be
 * reported through callback.
 */
package app.ads

abstract class AdProvider {
    protected var callback: AdCallback? = null
    protected var adId: String? = null
    protected var adConfig: AdContext? = null

    /**
     * After this runs, every callback?. call in a subclass does nothing until load is called
     * again.
     */
    open fun reset(){
        this.callback = null
        this.adConfig = null
        this.adId = null
    }

    open fun load(id: String,adConfig: AdContext,callback: AdCallback) {
        this.adId = id
        this.adConfig = adConfig
        this.callback = callback
    }

    /**
     * 广告相关的callback
     */
    interface AdCallback {
        /**
         * 加载成功
         */
        fun onLoad(adPlatformName: String)

        /**
         * 加载失败
         */
        fun onFail(adPlatformName: String, msg: String?)

        /**
         * 展示失败
         */
        fun onError(adPlatformName: String, msg: String?)

        /**
         * 点击广告
         */
        fun onClick()

        /**
         * 展示广告
         */
        fun onShow()

        /**
         * 关闭广告
         */
        fun onClose()


        /**
         * 获得奖励
         */
        fun onReward(platform: AdPlatform, adId:String?,reward: String?)
    }
}
