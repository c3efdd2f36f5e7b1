package app.share.umeng

import android.app.Activity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb

/**
 * Shares through the Umeng share SDK.
 */
object ShareHelper {

    /**
     * Sends [text] to WeChat as a web card: the card opens the first link in the text and shows
     * the whole text as its description.
     */
    fun shareWebLink(activity: Activity?, title: String, text: String) {
        if (activity == null) return
        val link = Regex("https?://\\S+").find(text)?.value ?: return
        val web = UMWeb(link)
        web.setTitle(title)
        web.setDescription(text)
        ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).share()
    }
}
