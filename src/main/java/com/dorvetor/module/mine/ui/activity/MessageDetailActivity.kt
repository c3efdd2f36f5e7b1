package com.dorvetor.module.mine.ui.activity

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingActivity
import com.dorvetor.module.mine.R
import app.bus.HiBus
import app.mine.binding.MessageDetailBinding
import dialog.DialogBuilder
import com.google.gson.Gson
import kotlinx.coroutines.launch
import app.account.model.MessageModel
import org.json.JSONObject
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import app.paging2.SearchRepository
import app.net.result.ApiResult
import app.router2.RouteConfig
import app.router2.Router
import toast.ToastUtils
import app.util2.DimenUtils
import app.util3.Logger

class MessageDetailActivity : BaseBindingActivity<MessageDetailBinding>() {

    override fun getLayoutId() = R.layout.activity_message_detail

    private var message: MessageModel? = null
    private var messageParams: String? = null

    private val service: SearchRepository by lazy { SearchRepository() }

    override fun initViews() {
        super.initViews()

        message = intent.getSerializableExtra("message") as? MessageModel
        messageParams = intent.getStringExtra("message_params")

        binding.navigation.mRightNavActionIv?.visibility =
            if (message?.type != 2) View.GONE
            else View.VISIBLE

        binding.content.movementMethod = LinkMovementMethod.getInstance()
        val model = message
        if (model != null) {
            binding.model = model
            val content = model.content.replace("\n", "<br/>")
            Logger.log("TAG_LLL", content)
            binding.content.setHtml(content, HtmlHttpImageGetter(binding.content))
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

    private fun showDeleteDialog() {
        DialogBuilder.Builder(this).setLayout(R.layout.dialog_delete_msg_hint)
            .setSize(DimenUtils.dp2px(this, 254).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setOnClickListener(R.id.action_cancel) { _, dialog ->
                dialog.dismiss()
            }.setOnClickListener(R.id.action_ok) { _, dialog ->
                deleteMessage()
                dialog.dismiss()
            }.show()
    }

    // A link's text is the key of its route config inside the message params JSON
    private fun handleWebLink(txt: String) {
        if (messageParams.isNullOrEmpty()) return
        val config = runCatching { JSONObject(messageParams).getJSONObject(txt) }.getOrNull()?.let {
            val json = it.toString()
            Gson().fromJson(json, RouteConfig::class.java)
        } ?: return

        Router.dispatch(this, config, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        message = null
    }

    override fun onStop2() {
        super.onStop2()
        showDeleteDialog()
    }

    private fun deleteMessage() {
        lifecycleScope.launch {
            val msg = message ?: return@launch
            when (service.cleanMessages(msg.id)) {
                is ApiResult.Success -> {
                    ToastUtils.showIntMessageToast(
                        this@MessageDetailActivity, R.string.mine_delete_success, true
                    )
                    HiBus.liveDataFor("event_mine_message_delete", Boolean::class.java).postValue(true)
                    finish()
                }

                else -> ToastUtils.showIntMessageToast(
                    this@MessageDetailActivity, R.string.mine_delete_failed, false
                )
            }
        }
    }
}
