/*
 * Loads an AdMob rewarded ad with the activity from the AdContext and shows it as soon as it
 * loads. RewardLoadListener stores the ad, reports onLoad and calls showRewardedAd, which attaches
 * RewardFullScreenListener and passes rewardListener to show. An earned reward reaches onReward
 * with ADMOB_REWARD, the stored ad id and the loaded ad's response id. The activity is kept in a
 * field because the show step runs later, from the load callback.
 */
package app.ads

import android.app.Activity
import app.ads.AdProvider.AdCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class AdmobRewardAd : AdProvider() {
    /**
     * Set from the AdContext in load and reused by showRewardedAd when the ad arrives.
     */
    private var activity: Activity? = null

    private var rewardedAd: RewardedAd? = null
    private val fullScreenListener = RewardFullScreenListener()
    private val loadListener = RewardLoadListener()

    /**
     * Reports the loaded ad's response id as the reward value rather than the SDK's reward item;
     * it is null if rewardedAd was cleared by reset.
     */
    private val rewardListener = OnUserEarnedRewardListener {
        callback?.onReward(AdPlatform.ADMOB_REWARD, adId, rewardedAd?.responseInfo?.responseId)
    }

    override fun reset() {
        super.reset()
        this.activity = null
        this.rewardedAd = null
    }

    override fun load(id: String, adConfig: AdContext, callback: AdCallback) {
        super.load(id, adConfig, callback)
        this.activity = adConfig.activity
        if (activity == null) {
            this.callback?.onFail("ADMOB_REWARD", "activity is null")
            return
        }

        val request: AdRequest = AdRequest.Builder().build()
        // activity was checked just above; the !! is needed because it is a mutable property,
        // which Kotlin cannot smart-cast.
        RewardedAd.load(activity!!, id, request, loadListener)
    }

    /**
     * Here the null checks report onFail, while failures raised by the SDK during show go to
     * onError.
     */
    private fun showRewardedAd() {
        if (rewardedAd == null) {
            callback?.onFail("ADMOB_REWARD", "show rewardedAd is null")
            return
        }
        if (activity == null) {
            callback?.onFail("ADMOB_REWARD", "show activity is null")
            return
        }
        rewardedAd?.setFullScreenContentCallback(fullScreenListener)
        rewardedAd?.show(activity!!, rewardListener)
    }

    private inner class RewardLoadListener : RewardedAdLoadCallback() {

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            callback?.onFail("ADMOB_REWARD", "${loadAdError.code}-${loadAdError.message}")
        }

        override fun onAdLoaded(ad: RewardedAd) {
            super.onAdLoaded(ad)
            rewardedAd = ad
            callback?.onLoad("ADMOB_REWARD")
            showRewardedAd()
        }
    }

    /**
     * This listener forwards only dismiss, show failure and show; clicks are not forwarded to the
     * callback.
     */
    private inner class RewardFullScreenListener : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            callback?.onClose()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            callback?.onError("ADMOB_REWARD", adError.message)
        }

        override fun onAdShowedFullScreenContent() {
            callback?.onShow()
        }
    }
}
