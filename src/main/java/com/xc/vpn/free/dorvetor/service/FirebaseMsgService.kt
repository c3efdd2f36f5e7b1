/*
 * Receives Firebase Cloud Messaging traffic: incoming messages and new registration tokens. When a
 * message has a notification part, its title and body are posted as a system notification. The
 * message's whole data map is serialized to JSON and attached to an intent that opens
 * FirebaseMsgActivity when the notification is tapped. Messages with only data are logged but
 * produce no notification here. New tokens are handed to TokenSyncManager.
 */
package com.xc.vpn.free.dorvetor.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.xc.vpn.free.dorvetor.R
import com.xc.vpn.free.dorvetor.ui.activity.FirebaseMsgActivity
import app.sync.TokenSyncManager
import app.util3.Logger

class FirebaseMsgService : FirebaseMessagingService() {
    companion object {
        const val TAG = "MyFirebaseMsgService"
    }
    /**
     * Returns without posting when either the title or the message is null or empty, so a message
     * with only one of them is dropped. An empty data string attaches no "body" extra, and
     * FirebaseMsgActivity then gets null.
     */
    fun showNotification(title: String?, message: String?, data: String) {
        if(title.isNullOrEmpty() || message.isNullOrEmpty()){
            return
        }
        val channelId = getString(R.string.default_notification_channel_id)
        val notificationManager: NotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O. Creating a channel again with the same id does not
        // add a duplicate, so this can run on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(channelId, "Message", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
        val intent = Intent(this, FirebaseMsgActivity::class.java)
        if(data.isNotEmpty()){
            intent.putExtra("body",data)
        }
        // The id is epoch seconds, so messages in different seconds stack. A second message within
        // the same second replaces the first. It is also the request code, so that each
        // notification keeps its own data.
        val notificationId = (System.currentTimeMillis() / 1000).toInt()
        // Android 12 and later require a mutability flag; the wrapped intent cannot be altered by
        // whoever fires it.
        val pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Auto-cancel removes the notification once it is tapped, so each tap opens
        // FirebaseMsgActivity a single time.
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(2131165593)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)


        val notification = notificationBuilder.build()
        notificationManager.notify(notificationId, notification)
    }

    /**
     * Notification messages that arrive while the app is in the background are shown by the system
     * and do not reach this method. Messages in the foreground and data messages do reach it.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.d(TAG, "From: ${remoteMessage.from}")
        if (remoteMessage.data.isNotEmpty()) {
            Logger.d(TAG, "Message data payload: ${remoteMessage.data}")
            handleDataPayload()
        }
        // Only messages with a notification part are shown. Their data map, possibly empty, is
        // serialized to JSON: for example, a map of k to v becomes {"k":"v"}. If serialization
        // throws, data stays empty and the notification still shows, without a payload.
        remoteMessage.notification?.let {
            Log.d(TAG, "Message Notification Body: ${it.body}")
            var data = ""
            try {
                data = Gson().toJson(remoteMessage.data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            showNotification(it.title, it.body,data)
        }

    }

    /**
     * Firebase calls this whenever a token is first issued or later rotated, so the stored token
     * follows the latest one.
     */
    override fun onNewToken(token: String) {
        reportToken(token)
    }

    /**
     * Null or empty tokens are ignored. Any other token is saved through TokenSyncManager as the
     * Firebase token.
     */
    fun reportToken(token: String?) {
        if(token.isNullOrEmpty()){
            return
        }
        TokenSyncManager.instance.saveTokens(firebaseToken = token)
    }

    fun finishShortTask() {
        Logger.d(TAG, "Short lived task is done.")
    }

    fun handleDataPayload() {

    }
}
