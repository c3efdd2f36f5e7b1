/*
 * A clickable span that takes its color from the pair's second value and, on click, reports the
 * pair's first value with the view to the listener; underlining follows the constructor flag.
 */
package app.linktext

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import kotlin.Pair
import linkclick.LinkClickListener

class PairLinkSpan : ClickableSpan {
    private var linkClickListener: LinkClickListener?
    private var pair: Pair<String, Int>
    private var shouldShowUnderLine: Boolean = false

    constructor(linkClickListener: LinkClickListener?, pair: Pair<String, Int>, shouldShowUnderLine: Boolean) : super() {
        this.linkClickListener = linkClickListener
        this.pair = pair
        this.shouldShowUnderLine = shouldShowUnderLine
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = pair.second
        ds.isUnderlineText = shouldShowUnderLine
    }

    override fun onClick(widget: View) {
        // Nothing happens when no listener was given.
        linkClickListener?.onLinkClick(widget, pair.first)
    }
}
