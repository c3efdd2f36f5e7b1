package app.model2

import gb.c

/**
 * android is non-null and has no default, so it must always be supplied.
 */
data class FreeQueueAndroid(
    @c("android")
    val android: FreeQueueAndroidD
)
