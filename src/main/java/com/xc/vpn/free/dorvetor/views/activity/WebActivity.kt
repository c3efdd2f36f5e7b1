/*
 * Opens the URL from the "url" extra in a full-size web view inside web_parent_layout, with a
 * progress indicator. The back key walks back through the page history and closes the screen only
 * when none is left.
 */
package com.xc.vpn.free.dorvetor.views.activity

import androidx.constraintlayout.widget.ConstraintLayout

import com.obbevio.util.AndroidKeyboardHeight
import com.xc.vpn.free.dorvetor.R

import com.just.agentweb.AgentWeb
import com.xc.vpn.free.dorvetor.web.base.BaseWebActivity

class WebActivity : BaseWebActivity() {

    private var agentWeb: AgentWeb? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun loadWebPage() {
        val toUrl = intent.getStringExtra("url")

        // Unlike ShareActivity, no token or JavaScript bridge is added here, and the URL is loaded
        // as given.
        agentWeb = AgentWeb.with(activity)
            .setAgentWebParent(findViewById<ConstraintLayout>(R.id.web_parent_layout)!!, ConstraintLayout.LayoutParams(-1, -1))
            .useDefaultIndicator().createAgentWeb().ready().go(toUrl)
        AndroidKeyboardHeight.assistActivity(activity)
    }

    override fun onBackPressed() {
        if(!agentWeb!!.back()){
            super.onBackPressed()
        }
    }
}
