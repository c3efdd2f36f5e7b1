/*
 * Flags for one loaded page: first-page reset, emptiness and whether more may follow.
 */
package app.net.result

data class PageStatus(val reset:Boolean, val empty:Boolean, val hasMore:Boolean)
