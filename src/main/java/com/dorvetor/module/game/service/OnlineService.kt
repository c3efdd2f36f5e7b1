/*
 * Keeps a game boost session running as a foreground service. Every start command restarts a
 * heartbeat that uploads the stored game config every five minutes, and it posts a notification
 * with a stop button. A heartbeat failure with either of the two listed status codes, or an
 * unauthorized error, makes BoostViewModel stop its runner. A receiver, live from onCreate to
 * onDestroy, restarts the heartbeat when the device is unlocked and stops the runner when the
 * notification's stop broadcast arrives.
 */
package com.dorvetor.module.game.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.net.api3.SpeedConfigUploader
import com.lib.core.R
import config.ConfigStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.LogFileManager
import app.model2.HeartbeatResultModel
import proxy.intent.ProxyActions
import app.net.result.ApiResult
import app.vpn.BoostViewModel

class OnlineService : Service() {


    private val runner by lazy { SpeedConfigUploader() }
    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope, so later heartbeats
     * can still launch on it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private var heartbeatJob: Job? = null


    private fun showForegroundNotification() {

        // Tapping the notification reopens the main activity, found by class name, with main_page
        // set to 1, and reuses an existing instance rather than stacking a new one.
        val intent = Intent(this, Class.forName("com.xc.vpn.free.dorvetor.MainActivity"))
        intent.putExtra("main_page", 1)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        // Request code 0 plus FLAG_UPDATE_CURRENT reuse one pending intent and refresh its extras;
        // Android 12 and later require an explicit mutability flag.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notificationManager =
            this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android 8.0, and creating an existing channel id again keeps
        // that channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "proxy_intap_game", "Game boost", NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val notification = NotificationCompat.Builder(this, "proxy_intap_game")
            .setContentTitle(getString(R.string.core_app_name))
            .setContentText(getString(R.string.core_notification_game_boosting))
            .setSmallIcon(R.drawable.ic_noti_small).setContentIntent(pendingIntent)
            .addAction(createStopAction()).build()

        // Launched on the main dispatcher, so startForeground runs after onStartCommand returns;
        // the fixed id 1 makes repeated starts replace one notification.
        MainScope().launch {
            startForeground(1, notification)
        }
    }

    private fun createStopAction(): NotificationCompat.Action {
        val flags = PendingIntent.FLAG_IMMUTABLE

        // The broadcast is limited to this package, and screenReceiver turns it into a stopRunner
        // call.
        return NotificationCompat.Action.Builder(
            R.drawable.ic_navigation_close,
            getText(R.string.core_stop),
            PendingIntent.getBroadcast(
                this,
                0,
                Intent(ProxyActions.actionRequestClose).setPackage(packageName),
                flags
            )
        ).setShowsUserInterface(false).build()
    }

    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                // Unlocking restarts the loop, so an upload happens at once instead of after the
                // pending delay.
                Intent.ACTION_USER_PRESENT -> {
                    startHeartbeat()
                }

                ProxyActions.actionRequestClose -> {
                    BoostViewModel.getInstance().stopRunner()
                }
            }
        }
    }

    private fun startHeartbeat() {
        heartbeatJob?.cancel()
        // With no stored config, the cancel above has still stopped the old loop and nothing
        // replaces it. The config is read once here, so later changes reach the loop only on a
        // restart.
        val gameConfigModel = ConfigStore.getGameConfig() ?: return
        heartbeatJob = scope.launch {
            // Loops until cancelled; 300_000 ms is five minutes, and delay is where cancellation
            // takes effect.
            while (true) {
                val pingResult = runner.uploadGameConfig(gameConfigModel)
                handleHeartbeatResult(pingResult)
                delay(300_000)
            }
        }
    }

    private fun handleHeartbeatResult(pingResult: ApiResult<HeartbeatResultModel>) {
        when (pingResult) {
            is ApiResult.Success -> {
            }

            is ApiResult.Failure -> {
                if (pingResult.error.httpStatus == 400001 || pingResult.error.httpStatus == 500001) {
                    LogFileManager.instance.logRequest(
                        "HEARTBEAT_JOB--${pingResult.error.httpStatus} stopRunner"
                    )
                    BoostViewModel.getInstance().stopRunner()
                }
                if (pingResult.error.isUnauthorized()) {
                    LogFileManager.instance.logRequest(
                        "HEARTBEAT_JOB--401 stopRunner"
                    )
                    BoostViewModel.getInstance().stopRunner()
                }
            }
        }
    }

    private fun registerScreenReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_USER_PRESENT)
        filter.addAction(ProxyActions.actionRequestClose)
        // Not exported: the close action comes from this app's own notification.
        ContextCompat.registerReceiver(
            this,
            screenReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        registerScreenReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        heartbeatJob?.cancel()
        heartbeatJob = null
        unregisterScreenReceiver()
    }

    /**
     * START_STICKY has the system recreate the service after it is killed and call this with a
     * null intent, which restarts both the heartbeat and the notification.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startHeartbeat()
        showForegroundNotification()
        return START_STICKY
    }

    private fun unregisterScreenReceiver() {
        unregisterReceiver(screenReceiver)
    }
}
