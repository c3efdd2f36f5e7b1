package app.sync

import app.net.result.PageResult
import app.paging.ItemRepository
import app.util2.DateFormatter
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import event.MessageEvent
import org.greenrobot.eventbus.EventBus

class MessageSyncer {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val repository by lazy { ItemRepository() }
    @Volatile
    private var lastSyncTime = 0L
    private var syncJob: Job? = null

    /**
     * lastSyncTime changes only after the 5 s delay and the fetch; calls made while that sync is
     * still running are skipped.
     */
    fun syncIfDue() {
        // Skip if synced within the last five minutes
        if (DateFormatter.isWithin(lastSyncTime, 5L * 60L * 1000L)) return
        if (syncJob?.isActive == true) return
        syncJob = scope.launch {
            delay(5000L)
            val result = repository.fetchItems()
            if (result is PageResult.PageSuccess) {
                // An empty page or a first item with status 2 returns before lastSyncTime is
                // set, so the next call fetches again; a non-success result still sets it.
                if (result.status.empty) return@launch
                val message = result.data.first()
                if (message.status == 2) return@launch
                EventBus.getDefault().post(MessageEvent(message))
            }
            lastSyncTime = System.currentTimeMillis()
        }
    }

    fun markMessageRead(messageId: String) {
        scope.launch {
            repository.fetchDetail(messageId)
        }
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MessageSyncer() }
    }
}
