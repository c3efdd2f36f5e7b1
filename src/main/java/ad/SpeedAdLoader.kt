package ad

import account.AccountManager
import ad.reward.RewardRequester
import android.app.Activity
import app.ads.AdManager
import app.ads.AdPlatform
import app.net.result.ApiResult
import app.util3.Logger
import app.widget.LoadingDialogManager
import com.dorvetor.module.speed.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import speed.BaseConnector
import toast.ToastUtils

/**
 * The reward ad a free user may watch instead of the connect countdown. A reward is checked with
 * the server (v2/poster/notify) before the connector connects; a failed load or check only
 * tells the user.
 */
class SpeedAdLoader {
    private val scope = MainScope()
    private val requester by lazy { RewardRequester() }
    private var adManager: AdManager? = null

    fun showAd(activity: Activity?, connector: BaseConnector) {
        if (activity == null) {
            return
        }
        adManager?.destroy()
        LoadingDialogManager.showLoading(activity)
        adManager = AdManager().withContext(activity).withActivity(activity)
            .withPosition("AD_POSITION_SPEED_REWARD")
            .withCallback(RewardCallback(activity, connector))
        adManager?.load()
    }

    private inner class RewardCallback(
        private val activity: Activity,
        private val connector: BaseConnector
    ) : AdManager.AdCallback() {

        override fun onAdFailed(type: String?, msg: String?, complete: Boolean) {
            Logger.log("TAG_AD", "reward ad failed-$type-$msg-$complete")
            // complete: every configured ad source has failed.
            if (complete) {
                LoadingDialogManager.dismissAll()
                ToastUtils.showIntMessageToast(activity, R.string.speed_ad_not_ready)
                release()
            }
        }

        override fun onAdDismissed() {
            LoadingDialogManager.dismissAll()
        }

        /**
         * The loaders report the ad unit id second and the SDK's transaction id third.
         */
        override fun onAdRewarded(type: AdPlatform, transId: String?, appId: String?) {
            val userId = AccountManager.instance.userInfo?.idValue ?: ""
            scope.launch {
                LoadingDialogManager.showLoading(activity)
                val result = requester.requestReward(type, appId ?: "", transId ?: "", userId)
                LoadingDialogManager.dismissAll()
                if (result is ApiResult.Success && result.data.isValid) {
                    // The reward stands for the countdown: its page closes and the connect goes on.
                    connector.countdownDialog.dismiss()
                    connector.retryConnect()
                } else {
                    ToastUtils.showIntMessageToast(activity, R.string.speed_connect_failed_validation_retry)
                }
                release()
            }
        }
    }

    private fun release() {
        adManager?.destroy()
        adManager = null
    }
}
