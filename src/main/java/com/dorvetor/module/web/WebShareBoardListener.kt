/*
 * Handles taps on the share board that WebShareBridge opens, working from the SharePosterBean the
 * page sent. The two custom buttons are matched by keyword and copy text to the clipboard. MORE
 * hands the text to ShareHelper's text share, and any other platform gets a web card built from
 * the bean.
 */
package com.dorvetor.module.web

import android.graphics.Bitmap
import com.lib.core.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.SnsPlatform
import com.umeng.socialize.utils.ShareBoardlistener
import app.util2.ClipboardHelper
import app.share.poster.SharePosterBean
import toast.ToastUtils
import app.utils.ImageUtils
import app.utils.ShareHelper

class WebShareBoardListener(private val bean: SharePosterBean, private val bridge: WebShareBridge) : ShareBoardlistener {

    override fun onclick(snsPlatform: SnsPlatform?, share_media: SHARE_MEDIA?) {
        // Custom buttons are matched on the keyword passed to addButton in WebShareBridge, so
        // these strings must stay in step with it.
        if (snsPlatform?.mKeyword == "copy_text") {
            // Joined with newlines in the order copywriting, content, text; text is also the URL
            // of the web card below and the value copy_link puts on the clipboard.
            val sb = bean.copywriting + "\n" + bean.content + "\n" + bean.text
            ClipboardHelper.copy(bridge.activity, sb)
            ToastUtils.showIntMessageToast(bridge.activity, R.string.copy_success, true)
        } else if (snsPlatform?.mKeyword == "copy_link") {
            ClipboardHelper.copy(bridge.activity, bean.text)
            ToastUtils.showIntMessageToast(bridge.activity, R.string.copy_success, true)
        } else if (share_media == SHARE_MEDIA.MORE) {
            val sb = bean.copywriting + "\n" + bean.content + "\n" + bean.text
            ShareHelper.shareText(bridge.activity, bridge.activity?.getString(R.string.share).orEmpty(), sb)
        } else {
            val web = UMWeb(bean.text)
            web.setTitle(bean.copywriting)
            web.setDescription(bean.content)
            // The icon arrives as a Base64 string, and the nullable result is passed to the thumb
            // as it is.
            val bitmap: Bitmap? = ImageUtils.decodeBase64Bitmap(bean.icon)
            web.setThumb(UMImage(bridge.activity, bitmap))
            val action = ShareAction(bridge.activity)
            action.withMedia(web)
            action.setPlatform(share_media!!).share()
        }
    }

}
