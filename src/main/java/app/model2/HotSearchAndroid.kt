package app.model2

import gb.c

/**
 * The list itself may be null, which is distinct from an empty list; elements are non-null.
 */
data class HotSearchAndroid(
    @c("android")
    val android: List<String>?
)
