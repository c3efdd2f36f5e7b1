/*
 * Handles taps on push notifications delivered through the Umeng vendor channel.
 * UmengNotifyClickActivity hands the click intent to onMessage, which dispatches it and finishes
 * this activity. The "body" extra is a JSON string whose "extra" field is routed directly when
 * MainActivity is the first tracked activity, or else passed to SplActivity as "notif_data". A
 * missing body opens the splash with no payload. Malformed JSON or a missing key falls back to
 * MainActivity.
 */
package com.xc.vpn.free.dorvetor.ui.activity

import android.content.Intent
import android.os.Bundle
import com.umeng.message.UmengNotifyClickActivity
import com.xc.vpn.free.dorvetor.DorvetorApp
import com.xc.vpn.free.dorvetor.MainActivity
import com.xc.vpn.free.dorvetor.R
import org.json.JSONObject
import app.router2.Router
import app.util3.Logger

class MfrMessageActivity : UmengNotifyClickActivity() {
    override fun onCreate(bundle: Bundle?) {

        super.onCreate(bundle)
        setContentView(R.layout.mfr_message_layout)
    }

    override fun onMessage(intent: Intent) {
        super.onMessage(intent)
        handleIntent(intent)
        // Finishing after dispatch keeps this screen off the back stack.
        finish()
    }

    fun handleIntent(intent: Intent) {
        try {
            var msg = intent.getStringExtra("body")
            // A null or empty body still restarts the app through the splash, just without a
            // payload.
            if (msg.isNullOrEmpty()) {
                openSplashWithData()
            } else {
                // For a body of {"extra":"x"}, the string x is routed. Invalid JSON or an absent
                // "extra" key throws JSONException, which the catch turns into opening
                // MainActivity.
                val msgObj = JSONObject(msg)
                val extra = msgObj.getString("extra")
                // An empty activity list makes first() throw, which also ends in the catch.
                if(DorvetorApp.activities.first().javaClass.name == MainActivity::class.java.name){
                    Logger.d("TAG_PUSH","厂商通道"+extra)
                    Router.routeWithParams(this, extra)
                }else{
                    Logger.d("TAG_PUSH","厂商通道"+extra)
                    openSplashWithData(extra)
                }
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
        // CLEAR_TOP clears anything above an existing SplActivity. Null or empty data adds no
        // extra.
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (data != null && data.isNotEmpty()) {
            splashIntent.putExtra("notif_data", data)
        }
        startActivity(splashIntent)
    }

}
