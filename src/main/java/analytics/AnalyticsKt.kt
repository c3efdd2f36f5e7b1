package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.a_2
import q9.d
import q9.q_2

/**
 * Volatile so a thread that skips the lock still sees a fully created instance.
 */
@Volatile
var instance: FirebaseAnalytics? = null

val lock = Any()

/**
 * 获取 FirebaseAnalytics 单例, 首次调用时创建
 */
inline fun d.getAnalytics(): FirebaseAnalytics {
    if (instance == null) {
        synchronized(lock) {
            // Checked again under the lock so racing threads create only one instance.
            if (instance == null) {
                instance = FirebaseAnalytics.getInstance(q_2.c(d.a).n())
            }
        }
    }
    return instance!!
}

inline fun FirebaseAnalytics.logEvent(name: String, block: EventParamsBuilder.() -> Unit) {
    val e = EventParamsBuilder()
    e.block()
    this.logEvent(name, e.bundle)
}

inline fun FirebaseAnalytics.logParams(block: a_2.() -> Unit) {
    val builder = a_2()
    builder.block()
    this.f(builder.a())
}
