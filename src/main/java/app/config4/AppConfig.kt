package app.config4

/**
 * Compile-time constant, inlined into callers; changing it requires recompiling them.
 */
object AppConfig {
    const val key = "YOUR_WECHAT_APP_ID"
}
