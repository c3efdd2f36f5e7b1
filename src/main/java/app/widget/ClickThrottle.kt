/*
 * Process-wide click throttle: one shared timestamp decides whether a click came less than 500 ms
 * after the last accepted one.
 */
package app.widget

object ClickThrottle {
    private var lastClickTime: Long = 0

    fun isFastClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        // After a click accepted at 1000 ms, a click at 1400 is rejected without moving the
        // timestamp, while one at 1600 is accepted and becomes the new reference.
        if (currentTime - lastClickTime < 500) {
            return true
        }
        lastClickTime = currentTime
        return false
    }
}
