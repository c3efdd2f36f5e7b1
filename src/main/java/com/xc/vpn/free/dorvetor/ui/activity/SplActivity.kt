/*
 * Shows the launch screen and decides when to move on to MainActivity, carrying along any
 * "notif_data" extra it was started with. The wait is held in delayMs, which initViews, the
 * privacy callback and the ad callbacks overwrite. scheduleJump cancels any pending jump and
 * starts a coroutine that waits delayMs and then calls jumpToMain, so the latest schedule wins.
 * onResume schedules a jump too. While the privacy dialog awaits an answer, no jump is scheduled.
 */
package com.xc.vpn.free.dorvetor.ui.activity

import account.AccountManager
import app.ads.AdManager
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.xc.vpn.free.dorvetor.DorvetorApp
import com.xc.vpn.free.dorvetor.MainActivity
import com.xc.vpn.free.dorvetor.R
import app.config.AppLaunchState
import databinding.ActivitySplBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import privacy.PrivacyDialog
import app.util3.Logger
import kotlin.system.exitProcess

class SplActivity : BaseBindingActivity<ActivitySplBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_spl
    }

    /**
     * Set when the splash ad starts loading; onAdFailed measures the elapsed wait from it.
     */
    var startTime: Long = 0

    override fun initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(isImmersive()).statusBarColor(com.app.kits.R.color.transparent).hideBar(
            BarHide.FLAG_HIDE_BAR).init()
    }

    var adFinished = false
    /**
     * The one pending jump coroutine. Each scheduleJump replaces it, and ad dismissal cancels it.
     */
    var delayJob: Job? = null
    var splashAd: AdManager? = null
    /**
     * While this is true, scheduleJump does nothing, so onResume cannot leave the screen before
     * the privacy choice is made.
     */
    var privacyPending = false
    /**
     * Minimum time from the start of the ad load to the jump when a fullscreen ad fails.
     */
    val splashDuration = 2000L

    /**
     * The value 2000 holds only until initViews runs. Guests get 1200, other users 5000 while the
     * ad loads, and privacy acceptance or ad load or show set it to 0.
     */
    var delayMs = 2000L

    override fun onCreate(savedInstanceState: Bundle?) {
        // The AndroidX splash screen must be installed before super.onCreate. keepSplashOnScreen
        // returns false, so the system splash goes away at the first frame. Each creation counts
        // as one launch.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        splashScreen.setKeepOnScreenCondition { keepSplashOnScreen() }
        AppLaunchState.incrementLaunchTimes()
    }

    override fun initViews() {
        super.initViews()
        // The return value is taken as whether the dialog is waiting for an answer. Accepting
        // clears the wait, runs the initialisation that depends on privacy consent, and jumps with
        // no delay. Declining ends the process.
        privacyPending = PrivacyDialog().showIfNotAgreed(this){
            if(it){
                privacyPending = false
                delayMs=0L
                DorvetorApp.getInstance().initAgreePrivacyInit()
                scheduleJump()
            }else{
                exitProcess(0)
            }
        }

        // This block only sets the delay. The jump itself comes from onResume or from the ad
        // callbacks.
        if (!privacyPending) {
            if(AccountManager.instance.isGuest()){
                delayMs = 1200L
            }else{
                // For non-guests, 5000 ms is the fallback wait if no ad callback shortens it.
                delayMs = 5000L
                loadSplashAd()
            }
        }


    }

    val adListener = object : AdManager.AdCallback() {
        // A loaded ad sets the delay to zero and reschedules, so the jump follows immediately.
        override fun onAdLoaded() {
            super.onAdLoaded()
            Logger.d("TAG_SPL","Spl close")
            adFinished = true
            delayMs = 0L
            scheduleJump()
        }

        // Zeroes the delay without scheduling; the next scheduleJump, such as on resume, jumps at
        // once.
        override fun onAdShown() {
            super.onAdShown()
            adFinished = true
            delayMs = 0L
        }

        override fun onAdFailed(
            adType: String?,
            message: String?,
            isFullscreen: Boolean
        ) {
            super.onAdFailed(adType, message, isFullscreen)
            Logger.d("TAG_SPL",adType+"-"+message)
            // Failures that are not fullscreen leave the pending jump unchanged. For example, a
            // failure 500 ms after load start waits 1500 ms more, while one after 2500 ms jumps at
            // once.
            if (!isFullscreen) return
            // Wait only for what is left of the minimum splash time
            val elapsed = System.currentTimeMillis() - startTime
            delayMs = if (elapsed > splashDuration) 0 else splashDuration - elapsed
            adFinished = true
            Logger.d("TAG_SPL","跳转时间-$delayMs")
            scheduleJump()
        }

        override fun onAdClicked(adType: String) {
            super.onAdClicked(adType)
            Logger.d("TAG_SPL","Spl loaded-$adType")
        }

        // Cancels the pending jump and reveals the bottom layout. The next jump waits for another
        // scheduleJump, such as onResume.
        override fun onAdDismissed() {
            super.onAdDismissed()
            delayJob?.cancel()
            Logger.d("TAG_SPL","Spl show-")
            mDataBinding.layoutAdBottom.visibility = View.VISIBLE
        }
    }

    fun loadSplashAd() {
        // Recorded before the load so that the elapsed time includes loading.
        startTime = System.currentTimeMillis()
        splashAd = AdManager()
            .withRootView(mDataBinding.adContainer)
            .withPosition("AD_POSITION_SPL")
            .withContext(this)
            .withActivity(this)
            .withCallback(adListener)
        splashAd?.load()
    }

    /**
     * Cancelling first keeps at most one jump pending. lifecycleScope also drops the job when the
     * activity is destroyed.
     */
    fun scheduleJump() {
        if (privacyPending) return
        delayJob?.cancel()
        delayJob = lifecycleScope.launch {
            delay(delayMs)
            jumpToMain()
        }
    }

    fun jumpToMain() {
        val mainIntent = Intent(this, MainActivity::class.java)
        // The payload comes from the intent that launched this activity, which the message
        // activities fill in.
        val data = intent.getStringExtra("notif_data")
        if (!data.isNullOrEmpty()) {
            mainIntent.putExtra("notif_data", data)
        }
        startActivity(mainIntent)
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

    /**
     * Every finish, including the one in jumpToMain, uses the fade-in and fade-out animations.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            com.lib.core.R.anim.ani_alpha_in,
            com.lib.core.R.anim.ani_alpha_out
        )
    }

    override fun onResume() {
        super.onResume()
        scheduleJump()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad and drops the reference, so no callback works on a destroyed view.
        splashAd?.destroy()
        splashAd = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Back and Home presses that reach this activity are consumed, so the splash cannot be
            // left with Back.
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME -> true
            else -> super.onKeyDown(keyCode, event)
        }
    }

    companion object {
        /**
         * Returning false lets the system splash screen dismiss as soon as content draws.
         */
        @JvmStatic
        fun keepSplashOnScreen(): Boolean = false
    }
}
