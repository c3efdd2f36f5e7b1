/*
 * Wraps a Gson-parsed reply with message, data and code keys as a PageResponse, returning code as
 * the current page and 0 as the last page.
 */
package app.net.response

import app.net.result.PageResponse
import com.google.gson.annotations.SerializedName

class ApiResponse<T : Any?>(
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: T?,
    @SerializedName("code") val code: Int) :
    PageResponse<T> {

    override fun currentPage(): Int
        = code
    override fun lastPage(): Int
        = 0

    override fun data(): T? {
        return data
    }

    override fun message(): String {
        return message
    }


}
