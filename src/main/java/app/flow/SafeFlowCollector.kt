package app.flow

import kotlin.coroutines.CoroutineContext
import mn.j_2
import pn.z0_2

/**
 * Implementation of [j_2] that wraps provided [collector], applies [context] to it,
 * and ensures that every [emit] is wrapped using [withContextUndispatched].
 */
internal class SafeFlowCollector<T>(
    collector: j_2<T>,
    context: CoroutineContext
) : j_2<T> {
    @JvmField
    val collectContext: CoroutineContext = context
    /**
     * Captured once here, so each emit reuses it instead of computing it again.
     */
    @JvmField
    val contextState: Any = z0_2.b(context)
    /**
     * Created once, so every emit passes the same block without allocating a new lambda.
     */
    @JvmField
    val emitBlock: suspend (T) -> Unit = { collector.emit(it) }

    override suspend fun emit(value: T) {
        withContextUndispatched(collectContext, value, contextState, emitBlock)
    }
}
