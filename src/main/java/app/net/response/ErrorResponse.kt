/*
 * Maps a reply that uses msg, recordset and status keys onto PageResponse, so callers read it like
 * ApiResponse, with status as the current page.
 */
package app.net.response

import app.net.result.PageResponse
import com.google.gson.annotations.SerializedName

class ErrorResponse<T : Any?>(
    @SerializedName("msg") val msg: String,
    @SerializedName("recordset") val data: T?,
    @SerializedName("status") val status: Int) :
    PageResponse<T> {

    override fun currentPage(): Int
        = status
    override fun lastPage(): Int
        = 0

    override fun data(): T? {
        return data
    }

    override fun message(): String {
        return msg
    }

}
