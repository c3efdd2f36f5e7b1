/*
 * Builds the agreement sentence shown on the account screen. The distribution channel decides
 * whether the long or the short privacy sentence is used. The two agreement titles inside it are
 * passed to setLinkText as clickable parts. A click on a title looks up a web service through
 * ARouter and opens the home page or the contact page.
 */
package account

import android.content.Context
import android.view.View
import android.widget.TextView
import app.util.setLinkText
import app.utils.ChannelUtils
import com.dorvetor.module.account.R
import com.module.bridging.web.IDorreViaService
import linkclick.LinkClickListener
import com.alibaba.android.arouter.launcher.ARouter

object AgreementTextHelper {
    fun applyAgreementText(context: Context, textView: TextView) {
        // Google Play builds get account_privacy; every other channel gets account_privacy_short.
        val fullText = if (ChannelUtils.isGooglePlay(context)) context.getString(R.string.account_privacy) else context.getString(R.string.account_privacy_short)
        val linkTexts = listOf(
            context.getString(R.string.account_privacy_agreement),
            context.getString(R.string.account_service_agreement)
        )

        val listener = object: LinkClickListener {
            override fun onLinkClick(view: View, content: String) {
                // If this route does not give an IDorreViaService, the as? cast yields null and
                // the click does nothing.
                val webService = ARouter.getInstance().build("/web/builder").navigation()
                val service = webService as? IDorreViaService
                // The handler compares the clicked text with the same string resources used in
                // linkTexts, so the two lists must stay in step. Any other content matches no
                // branch and does nothing.
                when (content) {
                    context.getString(R.string.account_privacy_agreement) -> {
                        service?.openWebHome(context)
                    }
                    context.getString(R.string.account_service_agreement) -> {
                        service?.openWebContact(context)
                    }
                }
            }
        }
        textView.setLinkText(fullText, linkTexts, com.lib.core.R.color.theme_highlight, listener)
    }

}
