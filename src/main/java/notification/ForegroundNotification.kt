package notification

import android.app.PendingIntent
import android.app.Service

/**
 * The foreground notification of a tunnel service: TunService starts it with the tunnel and
 * stops it when the tunnel stops.
 */
abstract class ForegroundNotification(
    private val service: Service,
    val channel: String,
    val intent: PendingIntent
) {
    fun service(): Service = service

    abstract fun start()

    abstract fun stop()
}
