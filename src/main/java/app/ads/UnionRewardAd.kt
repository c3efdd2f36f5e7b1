/*
 * Loads a reward video through RewardVideoAD and shows it as soon as onADLoad arrives, with the
 * class itself as the listener. When the AdContext type is non-empty, it is sent as the user id in
 * server-side verification options before loading. Show, click and close are forwarded; the reward
 * event passes the transId entry of the SDK's map to onReward, and SDK errors go to onFail.
 */
package app.ads

import app.ads.AdProvider.AdCallback
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions
import com.qq.e.comm.util.AdError

class UnionRewardAd : AdProvider(), RewardVideoADListener {
    var rewardVideoAd: RewardVideoAD? = null

    override fun reset() {
        super.reset()
        rewardVideoAd = null
    }

    override fun load(id: String, adConfig: AdContext, callback: AdCallback) {
        super.load(id, adConfig, callback)

        val activity = adConfig.activity
        if (activity == null) {
            this.callback?.onFail("UNION_REWARD", "activity is null")
            return
        }

        rewardVideoAd = RewardVideoAD(activity, id, this)
        // A null or empty type skips the verification options entirely.
        if (!adConfig.type.isNullOrEmpty()) {
            val options = ServerSideVerificationOptions.Builder()
                .setUserId(adConfig.type)
                .build()
            rewardVideoAd?.setServerSideVerificationOptions(options)
        }

        rewardVideoAd?.loadAD()
    }

    override fun onADLoad() {
        callback?.onLoad("UNION_REWARD")
        // Showing follows the load at once; there is no separate show step for callers.
        rewardVideoAd?.showAD()
    }

    override fun onVideoCached() {

    }

    override fun onADShow() {
        callback?.onShow()
    }

    override fun onADExpose() {

    }

    override fun onReward(map: MutableMap<String, Any>?) {
        // The cast gives null when the map or the entry is missing; a non-String value would throw
        // ClassCastException.
        callback?.onReward(AdPlatform.UNION_REWARD, adId, map?.get("transId") as String?)
    }

    override fun onADClick() {
        callback?.onClick()
    }

    override fun onVideoComplete() {

    }

    override fun onADClose() {
        callback?.onClose()
    }

    override fun onError(error: AdError?) {
        callback?.onFail("UNION_REWARD", "${error?.errorMsg}--${error?.errorCode}")
    }
}
