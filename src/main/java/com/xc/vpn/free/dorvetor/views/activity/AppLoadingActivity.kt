package com.xc.vpn.free.dorvetor.views.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.xc.vpn.free.dorvetor.MainActivity
import com.xc.vpn.free.dorvetor.R
import app.base.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppLoadingActivity : BaseActivity() {


    /**
     * If MainActivity is already running, this screen closes at once rather than stacking another
     * copy on top of it. Runs after setContentView and before initViews.
     */
    override fun prepareData() {
        if (MainActivity.isRunning() ){
            finish()
        }
    }

    private fun openMainAfterDelay() {
        MainActivity()
        lifecycleScope.launch {
            delay(1200) // 1200 毫秒后启动 MainActivity
            // The loading screen finishes after starting MainActivity, so Back from MainActivity
            // does not return here.
            startActivity(Intent(this@AppLoadingActivity, MainActivity::class.java))
            finish()
        }
    }

    override fun initViews() {
        openMainAfterDelay()
    }

    override fun getLayoutId(): Int = R.layout.activity_app_loading
}
