/*
 * Extension that wraps any Stream in a single-use StreamFlow.
 */
package app.flow2

import java.util.stream.Stream
import kotlinx.coroutines.flow.Flow

fun <T> Stream<T>.asFlow(): Flow<T> = StreamFlow(this)
