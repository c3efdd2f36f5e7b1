package app.flow2

import java.util.stream.Stream
import mn.i_2

/**
 * The returned flow can be collected once and closes this stream afterwards.
 */
fun <T> Stream<T>.asFlow(): i_2<T> = StreamFlow(this)
