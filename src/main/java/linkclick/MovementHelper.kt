package linkclick

import android.text.method.LinkMovementMethod

/**
 * Gives the movement method that lets a TextView deliver taps to its clickable spans.
 */
class MovementHelper {
    fun create(): LinkMovementMethod {
        return LinkMovementMethod.getInstance() as LinkMovementMethod
    }
}
