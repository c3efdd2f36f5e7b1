/*
 * A clickable span that, when tapped, resolves the "/web/builder" route and asks the returned
 * service to open its home page. It is drawn without an underline.
 */
package privacy

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.module.bridging.web.IDorreViaService
import com.alibaba.android.arouter.launcher.ARouter

class PrivacyPolicySpan(private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        // If the route does not resolve to IDorreViaService, the tap does nothing.
        val dorreViaService = ARouter.getInstance().build("/web/builder").navigation() as? IDorreViaService
        dorreViaService?.openWebHome(context)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // This runs after super, so the default link styling is kept except for the underline.
        ds.isUnderlineText = false
    }
}
