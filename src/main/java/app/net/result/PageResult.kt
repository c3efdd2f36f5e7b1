/*
 * Paged outcome: the loaded data with its PageStatus, or an ErrorInfo.
 */
package app.net.result

// 分页类型
sealed class PageResult<out T> {
    data class PageSuccess<out T>(val data: T, val status: PageStatus) : PageResult<T>()
    data class Failure(val error: ErrorInfo) : PageResult<Nothing>()
}
