/*
 * Adapts java.time.Duration to kotlinx.coroutines functions that take milliseconds:
 * toMillisClamped does the conversion, and every wrapper below passes its result to the matching
 * debounce, delay, onTimeout, sample or timeout call.
 */
package timeout

import java.time.Duration
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

fun Duration.toMillisClamped(): Long {
    if (this <= Duration.ZERO) return 0  // Other negatives also return 0
    // Positive durations up to one millisecond, e.g. 500 µs, become 1 rather than truncating to 0.
    if (this <= ChronoUnit.MILLIS.duration) return 1
    // Durations whose millisecond count would exceed Long.MAX_VALUE return Long.MAX_VALUE instead
    // of letting toMillis throw ArithmeticException.
    if (seconds >= Long.MAX_VALUE / 1000 && !(seconds == Long.MAX_VALUE / 1000 && nano < Long.MAX_VALUE % 1000 * 1000_000)) {
        return Long.MAX_VALUE
    }
    return toMillis()
}

@FlowPreview
fun <T> Flow<T>.takeWithin(duration: Duration): Flow<T> = debounce(duration.toMillisClamped())
suspend fun delayFor(duration: Duration) = delay(duration.toMillisClamped())
fun <R> SelectBuilder<R>.selectWithin(duration: Duration, defaultResult: suspend () -> R) =
    onTimeout(duration.toMillisClamped(), defaultResult)

@FlowPreview
fun <T> Flow<T>.dropWithin(duration: Duration): Flow<T> = sample(duration.toMillisClamped())
suspend fun <T> withTimeout(timeout: Duration, block: suspend CoroutineScope.() -> T): T =
    withTimeout(timeout.toMillisClamped(), block)

suspend fun <T> withTimeoutOrNull(timeout: Duration, block: suspend CoroutineScope.() -> T): T? =
    withTimeoutOrNull(timeout.toMillisClamped(), block)
