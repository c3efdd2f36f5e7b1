/*
 * Lazily creates one shared FirebaseAnalytics instance with double-checked locking on lock. The
 * two logging helpers fill a fresh ParametersBuilder through the given block. logEvent sends its
 * bundle with one named event, and logParams sets it as the default parameters for later events.
 */
package analytics

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.app

@Volatile
var instance: FirebaseAnalytics? = null

val lock = Any()

/**
 * 获取 FirebaseAnalytics 单例, 首次调用时创建
 */
inline fun Firebase.getAnalytics(): FirebaseAnalytics {
    if (instance == null) {
        synchronized(lock) {
            // This second check stops a thread that waited on the lock from creating a second
            // instance after another thread has set it.
            if (instance == null) {
                instance = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)
            }
        }
    }
    return instance!!
}

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    val e = ParametersBuilder()
    e.block()
    this.logEvent(name, e.bundle)
}

inline fun FirebaseAnalytics.logParams(block: ParametersBuilder.() -> Unit) {
    val builder = ParametersBuilder()
    builder.block()
    this.setDefaultEventParameters(builder.bundle)
}
