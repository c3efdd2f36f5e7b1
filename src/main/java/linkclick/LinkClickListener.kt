package linkclick

import android.view.View

/**
 * Receives a tap on a link span; content is the link pattern that produced the span.
 */
interface LinkClickListener {
    fun onLinkClick(view: View, content: String)
}
