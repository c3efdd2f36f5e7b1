/*
 * A clickable text span that paints its range in one fixed color, underlined only if the flag says
 * so, and on click passes the clicked view and its stored link string to the listener.
 */
package app.linktext

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import linkclick.LinkClickListener

class LinkClickSpan : ClickableSpan {
    private var linkClickListener: LinkClickListener?
    private var link: String
    private var color: Int = 0
    private var shouldShowUnderLine: Boolean = false

    constructor(linkClickListener: LinkClickListener?, link: String, color: Int, shouldShowUnderLine: Boolean) : super() {
        this.linkClickListener = linkClickListener
        this.link = link
        this.color = color
        this.shouldShowUnderLine = shouldShowUnderLine
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = shouldShowUnderLine
    }

    override fun onClick(widget: View) {
        // A null listener makes clicks do nothing.
        linkClickListener?.onLinkClick(widget, link)
    }
}
