package com.xc.vpn.free.dorvetor.views.activity

import androidx.constraintlayout.widget.ConstraintLayout

import com.obbevio.util.AndroidKeyboardHeight
import com.xc.vpn.free.dorvetor.R

import com.just.agentweb.AgentWeb
import com.just.agentweb.JsInterfaceHolder
import com.xc.vpn.free.dorvetor.base.activity.BaseBindingActivity
import com.xc.vpn.free.dorvetor.databinding.ActivityShareBinding
import com.xc.vpn.free.dorvetor.data.AppRepository
import com.xc.vpn.free.dorvetor.web.bridge.AndroidJsBridge

class ShareActivity : BaseBindingActivity<ActivityShareBinding>() {

    private var agentWeb: AgentWeb? = null

    override fun initView() {
        super.initView()

        getBinding().titleBar.setNavigationBackCallBack(this)
    }

    override fun loadUrl() {
        super.loadUrl()

        val toUrl = intent.getStringExtra("url") + "?token=${AppRepository.getToken()}"
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(getBinding().webParentLayout, ConstraintLayout.LayoutParams(-1, -1))
            .useDefaultIndicator().createAgentWeb().ready().go(toUrl)
        AndroidKeyboardHeight.assistActivity(this)


        // Expose the JS bridge to the page under the name "android"
        agentWeb?.let {
            val holder: JsInterfaceHolder? = it.jsInterfaceHolder
            holder?.addJavaObject(
                "android",
                AndroidJsBridge(
                    agentWeb,
                    this
                )
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share
    }

    override fun onBackPressed() {
        if(!agentWeb!!.back()){
            super.onBackPressed()
        }
    }
}
