/*
 * Carries either a successful value or an ErrorInfo failure description.
 */
package app.net.result

// Result 类型封装
sealed class ApiResult <out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Failure(val error: ErrorInfo) : ApiResult<Nothing>()
}
