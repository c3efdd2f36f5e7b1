package app.model2

import gb.c

/**
 * All three fields are non-nullable primitives with no defaults.
 */
data class FreeQueueAndroidD(
    @c("s")
    val s: Int,
    @c("l")
    val l : Int,
    @c("v")
    val v: Boolean,
)
