/*
 * Base for a long-running VPN task bound to a TunService. Subclasses implement execute and may
 * call receiveBroadcast to get matching intents as a channel. run executes the task and, however
 * it ends, closes each such channel and unregisters its receiver.
 */
package app.vpn2

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import com.proxy.inline.core.tun.TunService
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

abstract class VpnModule<E>(service: TunService) {

    val service: Service

    init {
        Channel<E>(Channel.UNLIMITED)
        this.service = service
    }

    private val receivers = arrayListOf<BroadcastReceiver>()

    suspend fun run() {
        try {
            execute()
        } finally {
            // NonCancellable lets cleanup finish even when run ends through cancellation.
            withContext(NonCancellable) {
                receivers.forEach {
                    // Null arguments make ChannelReceiver close its channel.
                    it.onReceive(null, null)
                    service.unregisterReceiver(it)
                }
            }
        }
    }

    // 函数: 接收广播
    fun receiveBroadcast(configure: IntentFilter.() -> Unit): Channel<Intent> {
        // 创建过滤器
        val filter = IntentFilter().apply(configure)
        // 创建一个 Channel，用于接收广播
        val channel = Channel<Intent>(capacity = Channel.CONFLATED)
        // 注册广播接收器
        val receiver = ChannelReceiver(channel = channel)

        service.registerReceiver(receiver, filter)
        receivers.add(receiver)
        // 返回 Channel
        return channel
    }

    abstract suspend fun execute()
}
