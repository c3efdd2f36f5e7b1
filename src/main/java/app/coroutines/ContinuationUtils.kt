/*
 * Starts coroutines and resumes a Unit continuation by passing an intercepted continuation and a
 * successful Unit result to m_2. Each entry point goes through runSafely, so an exception thrown
 * while starting is first delivered to the completion or caller continuation and then rethrown.
 */
package app.coroutines

import hn.g2_2
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import pn.m_2

/**
 * Reports the failure to this continuation and rethrows it.
 */
fun Continuation<*>.resumeWithException(e: Throwable) {
    resumeWith(Result.failure(e))
    // Rethrowing after resumeWith lets the caller see the failure too.
    throw e
}

inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}

fun Continuation<Unit>.resumeUnit(caller: Continuation<*>) =
    runSafely(caller) {
        val intercepted = intercepted()
        m_2.e(intercepted, Result.success(Unit), null, 2, null)
    }

@g2_2
fun <T> (suspend () -> T).startCoroutine(
        completion: Continuation<T>
) {
    runSafely(completion) {
        m_2.e(createCoroutineUnintercepted(completion).intercepted(), Result.success(Unit), null, 2, null)
    }
}

fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) =
    runSafely(completion) {
        // Only this starter forwards an onCancellation callback, through m_2.d.
        m_2.d(createCoroutineUnintercepted(receiver, completion).intercepted(), Result.success(Unit), onCancellation)
    }
