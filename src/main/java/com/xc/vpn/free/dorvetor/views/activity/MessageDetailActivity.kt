/*
 * Shows one message that arrives as JSON in the "data" intent extra, filling the title, time and
 * content views from it. For type 2 messages the top-right button sends a DELETE request carrying
 * the message id. On success it stores that message in the companion and closes the screen, so
 * `getMessage` can report it after the activity is gone.
 */
package com.xc.vpn.free.dorvetor.views.activity

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.GsonUtil
import com.wj.ktutils.HttpRequests
import com.xc.vpn.free.dorvetor.R
import com.xc.vpn.free.dorvetor.api.ApiConfig
import com.xc.vpn.free.dorvetor.api.httpRequest
import com.xc.vpn.free.dorvetor.model.MessageItem
import com.xc.vpn.free.dorvetor.utils.formatTime
import com.xc.vpn.free.dorvetor.utils.setOnMultiClickListener
import com.xc.vpn.free.dorvetor.utils.showToast
import com.xc.vpn.free.dorvetor.views.base.BaseActivity
import kotlinx.android.synthetic.main.activity_messagedetail.*

class MessageDetailActivity: BaseActivity() {

    // Companion state is shared by every instance; each successful delete overwrites it, and
    // `setMessage(null)` clears it.
    companion object{
        // the message last deleted from this screen
        private var message:MessageItem? = null

        fun getMessage():MessageItem?{
            return message
        }

        fun setMessage(message:MessageItem?){
            this.message = message
        }
    }

    override fun initView() {
        title_content.text = getString(R.string.message_detail)
        var str = intent.getStringExtra("data")
        val result:MessageItem = GsonUtil.gson2Object(str,MessageItem::class.java)
        msg_title.text = result.title
        // `time` is multiplied by 1000 before formatting, so 60 becomes 60000.
        time.text = formatTime(result.time * 1000)
        content.text = result.content
        // Only type 2 messages get the delete icon and click handler; any other type shows no
        // delete action.
        if(result.type == 2){
            other_icon.setImageResource(R.mipmap.delete_msg)
            other_down.setOnMultiClickListener {
                // the message id goes into the query string of the DELETE request
                val url = ApiConfig.deleteMessageUrl() + OhHttpParams().put("ids",result.id).paramString

                // Only a success callback is given: the toast, the stored message and `finish()`
                // all happen only after the server accepts the delete.
                httpRequest<String>(url, requestType = HttpRequests.DELETE, success = {
                    showToast(getString(R.string.delete_success),1)
                    MessageDetailActivity.setMessage(result)
                    finish()
                })
            }
        }

    }

    override fun getLayoutId(): Int {

        return R.layout.activity_messagedetail;
    }

}
