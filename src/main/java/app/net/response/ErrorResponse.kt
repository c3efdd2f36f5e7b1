package app.net.response

import app.net.result.PageResponse
import gb.c

/**
 * The status code is exposed as currentPage, and lastPage is always 0.
 */
class ErrorResponse<T : Any?>(
    @c("msg") val msg: String,
    @c("recordset") val data: T?,
    @c("status") val status: Int) :
    PageResponse<T> {

    override val currentPage: Int
        get() = status
    override val lastPage: Int
        get() = 0

    override fun data(): T? {
        return data
    }

    override fun message(): String {
        return msg
    }

}
