/*
 * Paged server reply exposing page numbers, an optional payload and message text.
 */
package app.net.result

interface PageResponse<T>{
    fun currentPage(): Int
    fun lastPage(): Int
    fun data(): T?
    fun message(): String
}
