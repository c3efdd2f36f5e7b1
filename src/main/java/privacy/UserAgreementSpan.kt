package privacy

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.module.bridging.web.IDorreViaService
import com.alibaba.android.arouter.launcher.ARouter

class UserAgreementSpan(private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        // If the route does not resolve to IDorreViaService, the cast yields null and the tap
        // does nothing.
        val dorreViaService = ARouter.getInstance().build("/web/builder").navigation() as? IDorreViaService
        dorreViaService?.openWebContact(context)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Keeps the link color from super but drops the underline.
        ds.isUnderlineText = false
    }
}
