package push

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * Firebase must be initialized before FirebaseMessaging or analytics are used.
 */
object FcmInitializer {
    fun init(context: Context) {
        FirebaseApp.initializeApp(context)
    }
}
