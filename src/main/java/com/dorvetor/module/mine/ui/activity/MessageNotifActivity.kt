package com.dorvetor.module.mine.ui.activity

import android.text.method.LinkMovementMethod
import android.view.View
import app.base.BaseBindingActivity
import com.dorvetor.module.mine.R
import app.mine.binding.MessageNotifBinding
import com.google.gson.Gson
import app.account.model.MessageModel
import app.account.model.MsgNotifModel
import org.json.JSONObject
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import app.paging2.SearchRepository
import app.router2.RouteConfig
import app.router2.Router

class MessageNotifActivity : BaseBindingActivity<MessageNotifBinding>() {
    override fun getLayoutId() = R.layout.activity_message_notif

    private var message: MessageModel? = null
    private var messageParams: String? = null

    private val service: SearchRepository by lazy { SearchRepository() }

    override fun initViews() {
        super.initViews()

        val content = intent.getStringExtra("message")
        messageParams = intent.getStringExtra("message_params")
        val msg = try {
            Gson().fromJson(content, MsgNotifModel::class.java)
        } catch (e: Exception) {
            null
        }

        binding.navigation.mRightNavActionIv?.visibility =
            if (message?.type != 2) View.GONE
            else View.VISIBLE

        binding.content.movementMethod = LinkMovementMethod.getInstance()
        if (msg != null) {
            binding.item = msg
            binding.content.setHtml(msg.content, HtmlHttpImageGetter(binding.content))
            binding.content.setOnClickATagListener { _, _, url ->
                if (url.isNullOrEmpty()) {
                    false
                } else {
                    val txt = url.replace("webdata://", "")
                    handleWebLink(txt)
                    true
                }
            }
        }
    }

    override fun prepareData() {
        super.prepareData()
        binding.navigation.setNavigationBackCallBack(this)
    }

    override fun onStop2() {
        super.onStop2()
        onRightAction()
    }

    protected fun onRightAction() {
    }

    // A link's text is the key of its route config inside the message params JSON
    private fun handleWebLink(txt: String) {
        if (messageParams.isNullOrEmpty()) return
        val config = runCatching { JSONObject(messageParams).optJSONObject(txt) }.getOrNull()?.let {
            val json = it.toString()
            Gson().fromJson(json, RouteConfig::class.java)
        } ?: return

        Router.dispatch(this, config, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        message = null
    }
}
