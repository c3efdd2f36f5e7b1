/*
 * Acts as a trampoline that FirebaseMsgService's notification opens. It reads the JSON payload
 * from the "body" extra and sends it on: to Router directly when the first tracked activity is
 * MainActivity, otherwise to a fresh SplActivity as "notif_data". It then finishes at once, and
 * any exception falls back to opening MainActivity.
 */
package com.xc.vpn.free.dorvetor.ui.activity

import android.content.Intent
import app.base.BaseActivity
import com.xc.vpn.free.dorvetor.DorvetorApp
import com.xc.vpn.free.dorvetor.MainActivity
import com.xc.vpn.free.dorvetor.R
import app.router2.Router

class FirebaseMsgActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_firebase_msg
    }

    override fun initViews() {
        super.initViews()
        handleIntent(intent)
        // Finishing right after dispatch keeps this screen off the back stack.
        finish()

    }

    fun handleIntent(intent: Intent) {
        try {
            var data = intent.getStringExtra("body")
            // A first tracked activity of MainActivity means the main screen is already up, so the
            // payload is routed in place. On an empty list, first() throws and the catch below
            // opens MainActivity.
            if(DorvetorApp.activities.first().javaClass.name == MainActivity::class.java.name){
                Router.routeWithParams(this, data)
            }else{
                openSplashWithData(data)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            openMainActivity()
        }
    }

    fun openMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    fun openSplashWithData(data: String? = null) {
        val splashIntent = Intent(this, SplActivity::class.java)
        // With CLEAR_TOP, an existing SplActivity in the task has the activities above it cleared.
        // Null or empty data adds no extra, so the splash then opens MainActivity without a
        // payload.
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (data != null && data.isNotEmpty()) {
            splashIntent.putExtra("notif_data", data)
        }
        startActivity(splashIntent)
    }
}
