package app.linktext

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A clickable span that always draws its text gray without underline and ignores clicks.
 */
class NoUnderlineSpan : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.GRAY
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
    }
}
