/*
 * Lazily creates one shared FirebaseAnalytics for the app context. It also adds builder-style
 * helpers that turn a parameter block into a bundle, either for a single event or as defaults for
 * every later event.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import kotlin.Deprecated
import kotlin.jvm.Volatile
import com.google.firebase.Firebase
import com.google.firebase.app

/**
 * Firebase 分析。
 */
@Volatile
var instance: FirebaseAnalytics? = null
val lock = Any()
val Firebase.analytics: FirebaseAnalytics
    get() {
        // The volatile field is read first without the lock, then checked again inside it, so two
        // threads cannot both create and store an instance.
        return instance ?: synchronized(lock) {
            instance ?: run { FirebaseAnalytics.getInstance(Firebase.app.applicationContext).also {
                instance = it
            }}
        }
    }

@Deprecated("Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.")
inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    // The block fills a fresh builder, whose bundle is passed as the event parameters.
    return logEvent(name, ParametersBuilder().also(block).bundle)
}

@Deprecated("Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.")
inline fun FirebaseAnalytics.logEventParams(block: ParametersBuilder.() -> Unit) {
    return setDefaultEventParameters(ParametersBuilder().also(block).bundle)
}
