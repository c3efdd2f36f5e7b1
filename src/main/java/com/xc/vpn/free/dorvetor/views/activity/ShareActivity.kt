/*
 * Shows a web page inside this activity's layout, passing the signed-in account's token along, and
 * lets the page call back into the app through a JavaScript bridge. initViews wires the navigation
 * bar's back action and then loads the page. The back key first steps back through the page's own
 * history before leaving the activity.
 */
package com.xc.vpn.free.dorvetor.views.activity

import androidx.constraintlayout.widget.ConstraintLayout

import com.obbevio.util.AndroidKeyboardHeight
import com.xc.vpn.free.dorvetor.R

import account.AccountManager
import app.base.BaseActivity
import com.app.kits.view.navigation.NavigationBar
import com.dorvetor.module.web.WebShareBridge
import com.just.agentweb.AgentWeb
import com.just.agentweb.JsInterfaceHolder

class ShareActivity : BaseActivity() {

    private var agentWeb: AgentWeb? = null

    override fun initViews() {
        super.initViews()

        findViewById<NavigationBar>(R.id.title_bar).setNavigationBackCallBack(this)
        loadUrl()
    }

    private fun loadUrl() {
        val toUrl = intent.getStringExtra("url") + "?token=${AccountManager.instance.token}"
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(findViewById<ConstraintLayout>(R.id.web_parent_layout), ConstraintLayout.LayoutParams(-1, -1))
            .useDefaultIndicator().createAgentWeb().ready().go(toUrl)
        AndroidKeyboardHeight.assistActivity(this)


        // Expose the JS bridge to the page under the name "android"
        agentWeb?.let {
            // The bridge is added after go() has started loading, and the page reaches it under
            // the name android.
            val holder: JsInterfaceHolder? = it.jsInterfaceHolder
            holder?.addJavaObject(
                "android",
                WebShareBridge(
                    this
                )
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share
    }

    override fun onBackPressed() {
        // back() returns false when AgentWeb has no page history left to go back to, and only then
        // does the activity's own back handling run.
        if(!agentWeb!!.back()){
            super.onBackPressed()
        }
    }
}
