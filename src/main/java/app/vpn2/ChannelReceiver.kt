/*
 * Forwards each received broadcast intent into a coroutine Channel, and closes the channel when
 * called with nulls.
 */
package app.vpn2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.channels.Channel

// 自定义广播接收器，将接收到的广播通过 Channel 发送出去
class ChannelReceiver(private val channel: Channel<Intent>) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null && intent != null) {
            channel.trySend(intent)
        } else {
            // VpnModule.run passes nulls at teardown to reach this branch.
            channel.close()
        }
    }
}
