/*
 * Adapts a Java Stream to a Flow that can be collected only once. An atomic compare-and-set claims
 * it, then elements are emitted in order, and the stream is closed however collection ends.
 */
package app.flow2

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.stream.Stream
import kotlin.jvm.Volatile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StreamFlow<T>(private val stream: Stream<T>) : Flow<T> {
    @Volatile
    private var consumed = 0 // 0 -- stream wasn't consumed, 1 -- was consumed

    override suspend fun collect(collector: FlowCollector<T>) {
        // A second or concurrent collect finds 1 and throws IllegalStateException.
        if (!consumedUpdater.compareAndSet(this, 0, 1))
            error("Stream.consumeAsFlow can be collected only once")
        try {
            val iterator = stream.iterator()
            while (iterator.hasNext()) {
                collector.emit(iterator.next())
            }
        } finally {
            stream.close()
        }
    }

    companion object {
        val consumedUpdater = AtomicIntegerFieldUpdater.newUpdater(StreamFlow::class.java, "consumed")
    }
}
