/*
 * Error record with all fields optional and every field except errorCode mutable.
 */
package app.net.result

class ErrorInfo(val errorCode: Int? = null,
                var httpStatus: Int? = null,
                var businessCode: Int? = null,
                var message: String? = null,
                var detail: String? = null,
                var cause: Throwable? = null) {
    /**
     * True when either businessCode or httpStatus equals 401.
     */
    fun isUnauthorized() = businessCode == 401 || httpStatus == 401
}
