/*
 * Gson fills this response envelope. It implements PageResponse so callers can read it like a
 * paged result. data() and message() pass the parsed fields straight through.
 */
package app.account.model

import com.google.gson.annotations.SerializedName
import app.net.result.PageResponse

class ApiResponse<T>(@SerializedName("message")
                     val message: String,
                     @SerializedName("data")
                     val data: T?,
                     @SerializedName("code")
                     val code: Int) : PageResponse<T> {

    override fun currentPage(): Int {
        return code
    }

    override fun lastPage(): Int {
        return 0
    }

    /**
     * Null when the JSON had no data value or held null.
     */
    override fun data(): T? {
        return this.data
    }

    override fun message(): String {
        return this.message
    }
}
