// probeCoroutineCreated and the completion method of p0_2 are not public API
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import hn.d0_2
import hn.t3_2
import hn.u2_2
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import pn.p0_2
import pn.z0_2

/**
 * Runs the block in the current thread with the thread context of the completion installed.
 */
fun <T> (suspend () -> T).startCoroutineUnintercepted(
    completion: Continuation<T>
) {
    startDirectlyWith(completion) { actualCompletion ->
        val context = completion.context
        // The value returned here is handed back in finally. It is restored whether the block
        // returns, suspends or throws.
        val oldValue = z0_2.c(context, null)
        try {
            startCoroutineUninterceptedOrReturn(actualCompletion)
        } finally {
            z0_2.a(context, oldValue)
        }
    }
}

/**
 * Runs the block with a receiver in the current thread with the thread context of the completion installed.
 */
fun <R, T> (suspend R.() -> T).startCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
) {
    startDirectlyWith(completion) { actualCompletion ->
        val context = completion.context
        val oldValue = z0_2.c(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            z0_2.a(context, oldValue)
        }
    }
}

/**
 * Same as startCoroutineUnintercepted, but no z0_2 calls are made around the start.
 */
fun <T> (suspend () -> T).startUnintercepted(completion: Continuation<T>) {
    startDirectlyWith(completion) { actualCompletion ->
        startCoroutineUninterceptedOrReturn(actualCompletion)
    }
}

/**
 * Invokes the block and resumes the completion with its result unless the block suspended.
 */
inline fun <T> startDirectlyWith(completion: Continuation<T>, block: (Continuation<T>) -> Any?) {
    // The block and both resume paths use this continuation rather than the raw completion.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        block(actualCompletion)
    } catch (e: Throwable) {
        // A throw from the block is delivered as a failure and not rethrown. The return skips the
        // success resume.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // When suspended, nothing is resumed here. The coroutine resumes the completion itself later.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

fun <T, R> p0_2<in T>.runAndResume(
    receiver: R,
    block: suspend R.() -> T
): Any? =
    runCatchingIf({ true }) {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    }

/**
 * Like runAndResume, but a timeout raised for this very coroutine is not rethrown.
 */
fun <T, R> p0_2<in T>.runAndResumeChecked(
    receiver: R,
    block: suspend R.() -> T
): Any? =
    runCatchingIf({ e -> !(e is t3_2 && e.a === this) }) {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    }

/**
 * Runs the block, completes this coroutine with its result and returns the final state,
 * or COROUTINE_SUSPENDED while the coroutine is still waiting.
 */
inline fun <T> p0_2<in T>.runCatchingIf(
    cond: (Throwable) -> Boolean,
    block: () -> Any?
): Any? {
    val result = try {
        block()
    } catch (e: Throwable) {
        // A throw is wrapped in d0_2 so it goes through V0 like a returned value.
        d0_2(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = V0(result)
    if (state === u2_2.b) return COROUTINE_SUSPENDED
    // On a failing state, cond decides whether the state's exception is thrown. Otherwise the
    // block's own failure is thrown, or its raw result is returned.
    if (state is d0_2) {
        if (cond(state.a)) {
            throw state.a
        }
        if (result is d0_2) {
            throw result.a
        }
        return result
    }
    return u2_2.h(state)
}
