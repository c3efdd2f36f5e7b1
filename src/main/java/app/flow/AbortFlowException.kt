package app.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Exception to abort collection of the flow.
 */
class AbortFlowException(@JvmField @Transient val owner: FlowCollector<*>)
    : java.util.concurrent.CancellationException("Flow was aborted, no more elements needed") {
    // No stack trace is recorded for this exception
    override fun fillInStackTrace(): Throwable {
        // No stack trace is filled, which keeps aborting collection cheap on every throw.
        stackTrace = emptyArray()
        return this
    }
}
