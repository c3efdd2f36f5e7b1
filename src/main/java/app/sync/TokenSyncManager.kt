/*
 * Delivers push tokens to the server for the signed-in account, or parks them in KvStore while no
 * account token exists. uploadStoredTokens reads and clears the parked pair, then hands it back to
 * saveTokens, which parks it again if still signed out. dismissNotifications unsubscribes from
 * each topic name the server returns.
 */
package app.sync

import account.AccountManager
import app.net.result.ApiResult
import app.paging.PageRepository
import app.prefs.KvStore
import app.util3.Logger
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

class TokenSyncManager {

    private val api by lazy { PageRepository() }

    fun uploadStoredTokens() {
        val firebase = KvStore.getString("key_main_firebase_token") ?: ""
        val umeng = KvStore.getString("KEY_MAIN_UMENG_TOKEN") ?: ""
        if (firebase.isEmpty() && umeng.isEmpty()) return
        // Keys are cleared before saveTokens runs; if no account token exists there, it writes the
        // non-empty ones back.
        KvStore.remove("key_main_firebase_token")
        KvStore.remove("KEY_MAIN_UMENG_TOKEN")
        saveTokens(firebase, umeng)
    }

    @Synchronized
    fun saveTokens(firebaseToken: String = "", umengToken: String = "") {
        Logger.log("TAG_TOKEN_FIREBASE", "firebaseToken-$firebaseToken--$umengToken")
        if (firebaseToken.isEmpty() && umengToken.isEmpty()) {
            return
        }
        val token = AccountManager.instance.token
        if (token == null) {
            // No signed-in account yet: keep the tokens for a later upload
            if (firebaseToken.isNotEmpty()) {
                KvStore.putString("key_main_firebase_token", firebaseToken)
            }
            if (umengToken.isNotEmpty()) {
                KvStore.putString("KEY_MAIN_UMENG_TOKEN", umengToken)
            }
            return
        }
        // Each call uses a new MainScope; the upload result is ignored, so a failed upload is not
        // parked for retry.
        MainScope().launch(Dispatchers.IO) {
            api.fetchPage(firebaseToken, umengToken)
        }
    }

    fun dismissNotifications() {
        MainScope().launch(Dispatchers.IO) {
            val result = api.fetchPageNames()
            // A non-success result leaves all topic subscriptions unchanged.
            if (result is ApiResult.Success) {
                result.data.forEach { name ->
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(name)
                }
            }
        }
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TokenSyncManager() }
    }
}
