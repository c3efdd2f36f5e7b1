package app.net.response

import app.net.result.PageResponse
import gb.c

/**
 * The code field is exposed as currentPage, and lastPage is always 0.
 */
class ApiResponse<T : Any?>(
    @c("message") val message: String,
    @c("data") val data: T?,
    @c("code") val code: Int) :
    PageResponse<T> {

    override val currentPage: Int
        get() = code
    override val lastPage: Int
        get() = 0

    override fun data(): T? {
        return data
    }

    override fun message(): String {
        return message
    }


}
