/*
 * Sends app events to both Umeng (MobclickAgent) and Firebase Analytics, either with no parameter
 * or with one key/value pair. The error helpers turn an ErrorInfo into up to three events with the
 * same name. initFirebase must run before any method that reads firebaseAnalytics. The Umeng-only
 * methods take an explicit Context and never touch Firebase.
 */
package app.channel

import android.content.Context
import android.os.Bundle
import app.analytics.analytics
import app.net.result.ErrorInfo
import app.util3.Logger
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.lib.base.BaseApp
import com.umeng.analytics.MobclickAgent

// region Firebase
object AnalyticsTracker {
    /**
     * Assigned only by initFirebase; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
        private set

    /**
     * Logs "event-key-value" under the TAG_FIREBASE_EVENT tag, then sends the same single pair to
     * Umeng, using BaseApp.app as the context, and to Firebase as a one-entry Bundle.
     */
    fun logFirebaseEventWithParam(event: String, paramsKey: String, paramsValue: String) {
        Logger.log("TAG_FIREBASE_EVENT", "$event-$paramsKey-$paramsValue")
        val map: MutableMap<String, String> = HashMap()
        map[paramsKey] = paramsValue
        MobclickAgent.onEvent(BaseApp.app, event, map)

        // FIREBASE
        val bundle = Bundle()
        bundle.putString(paramsKey, paramsValue)
        firebaseAnalytics.logEvent(event, bundle)
    }

    /**
     * Each present field becomes a separate event whose key ends with the given key. For example,
     * key "login" with errorCode null, businessCode 1001 and httpStatus null sends
     * "reason_login"="-1" and "reason_1_login"="1001".
     */
    fun logErrorDetail(event: String, key: String, error: ErrorInfo) {
        // A missing errorCode is reported as -1, so the first event is always sent.
        val errorCode = error.errorCode ?: -1
        logFirebaseEventWithParam(event, "reason_$key", errorCode.toString())
        val businessCode = error.businessCode
        if (businessCode != null) logFirebaseEventWithParam(event, "reason_1_$key", businessCode.toString())
        val httpStatus = error.httpStatus
        if (httpStatus != null) logFirebaseEventWithParam(event, "reason_2_$key", httpStatus.toString())
    }

    /**
     * Same as logErrorDetail, but with the fixed keys reason, reason_1 and reason_2.
     */
    fun logError(event: String, error: ErrorInfo) {
        val errorCode = error.errorCode ?: -1
        logFirebaseEventWithParam(event, "reason", errorCode.toString())
        val businessCode = error.businessCode
        if (businessCode != null) logFirebaseEventWithParam(event, "reason_1", businessCode.toString())
        val httpStatus = error.httpStatus
        if (httpStatus != null) logFirebaseEventWithParam(event, "reason_2", httpStatus.toString())
    }

    fun logEvent(event: String) {
        Logger.log("TAG_FIREBASE_EVENT", event)

        MobclickAgent.onEvent(BaseApp.app, event)

        // FIREBASE
        firebaseAnalytics.logEvent(event, null)
    }

    /**
     * These three methods report to Umeng only, so they work before initFirebase has run.
     */
    fun logUmengEventWithParam(context: Context, event: String, paramsKey: String, paramsValue: String) {
        val m: MutableMap<String, String> = HashMap()
        m[paramsKey] = paramsValue
        MobclickAgent.onEvent(context, event, m)
    }

    fun logUmengEventWithMap(context: Context, event: String, params: Map<String, String>) {
        MobclickAgent.onEvent(context, event, params)
    }

    fun logUmengEvent(context: Context, event: String) {
        MobclickAgent.onEvent(context, event)
    }

    fun initFirebase() {
        firebaseAnalytics = Firebase.analytics
    }
}
// endregion
