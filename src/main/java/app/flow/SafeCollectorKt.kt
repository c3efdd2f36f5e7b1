package app.flow

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import mn.i_2
import mn.j_2
import app.flow.e_2
import app.flow.t_2
import app.flow.y_2
import app.flow.z_2
import pn.z0_2

/**
 * An e_2 is returned unchanged rather than wrapped a second time.
 */
internal fun <T> i_2<T>.toSharedFlow(): e_2<T> {
    return if(this is e_2) {
        this
    } else {
        nn.i_2(this)
    }
}

internal suspend fun <T, V> withContextUndispatched(
    newContext: CoroutineContext,
    value: V,
    oldValue: Any = z0_2.b(newContext),
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn sc@ { uCont ->
    // Update the state to new context once
    val threadState = z0_2.c(newContext, oldValue)
    try {
        // In a probable case when block() {} just returns result without any
        // suspension point we don't have to intercept the call by uCont and can
        // return result faster. Similar to `undispatched` in other builders.
        block.startCoroutineUninterceptedOrReturn(value, z_2(uCont, newContext))
    } finally {
        // Restore the state once operation completes
        z0_2.a(newContext, threadState)
    }
}


/**
 * y_2 and t_2 collectors pass through as they are; any other is wrapped so each emit runs in
 * collectContext.
 */
internal fun <T> j_2<T>.ensureSafeCollector(collectContext: CoroutineContext): j_2<T> {
    return when {
        this is y_2 || this is t_2 -> this
        else -> SafeFlowCollector(this, collectContext)
    }
}
