/*
 * Holds one shared, empty array of Unit continuations for reuse.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.jvm.JvmField

internal object EmptyContinuations {
    @JvmField
    val EMPTY_RESUMES = emptyArray<Continuation<Unit>>()
}
