/*
 * Generic Gson-mapped response envelope that exposes its fields through the PageResponse
 * interface.
 */
package app.model3

import app.net.result.PageResponse
import com.google.gson.annotations.SerializedName

data class UploadFileResponse<T>(

 @SerializedName("code")
 val code: Int,
 @SerializedName("data")
 val data: T?,
 @SerializedName("msg")
 val msg: String?,
 @SerializedName("tracehost")
 val tracehost: String?
):PageResponse<T> {


    /**
     * The response code is returned as the current page.
     */
    override fun currentPage(): Int {
        return code
    }

    override fun data(): T? {
       return data
    }


    /**
     * Always reports 0.
     */
    override fun lastPage(): Int {
        return 0
    }

    /**
     * A null msg becomes an empty string to fit the non-null return type.
     */
    override fun message(): String {
        return msg ?: ""
    }
}
