/*
 * Builds the foreground notification for a service, with a fixed title, the given content text and
 * tap intent, and a stop button. The button broadcasts the close action only to this app's own
 * package. start puts the service in the foreground with this notification, and stop takes it out
 * again.
 */
package di

import android.app.PendingIntent
import android.app.Service
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.lib.core.R

import app.util3.Logger

import proxy.intent.ProxyActions

import notification.ForegroundNotification

/**
 * 前台通知
 */
class ServiceNotification(
    service: Service, channel: String, intent: PendingIntent,
    content: String
) : ForegroundNotification(service, channel, intent) {

    private val builder: NotificationCompat.Builder

    init {
        builder = NotificationCompat.Builder(service, channel)
            .setSmallIcon(R.drawable.ic_noti_small).setTicker(service.getString(R.string.core_notification_ticker))
            .setOngoing(false).setOnlyAlertOnce(true).setShowWhen(false)
            .setContentTitle(service.getString(R.string.core_app_name)).setContentText(content)
            .setContentIntent(intent)
        service.apply {
            // This local builder shadows the notification builder field, so the field is reached
            // through this@ServiceNotification.
            val builder = NotificationCompat.Action.Builder(
                R.drawable.ic_navigation_close,
                getText(R.string.core_stop),
                PendingIntent.getBroadcast(this,
                    0,
                    Intent(ProxyActions.actionRequestClose).setPackage(packageName),
                    PendingIntent.FLAG_IMMUTABLE))
            builder.setShowsUserInterface(false)
            val action = builder.build()
            this@ServiceNotification.builder.addAction(action)
        }
    }

    override fun start() {
        Logger.log("TAG_CLASH", "绑定服务")
        // Uses the fixed notification id 1.
        service().startForeground(1, builder.build())
    }

    override fun stop() {
        // Passing true removes the notification along with the foreground state.
        service().stopForeground(true)
    }

}
