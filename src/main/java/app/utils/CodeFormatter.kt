/*
 * Builds display strings for errors from a nullable ErrorInfo. Each function checks its fields in
 * a fixed priority order and returns at the first populated one, adding the numbers in parentheses
 * after a text part. formatWithCode and formatCode always end with the caller's errorCode.
 * formatName uses only ErrorInfo's own codes. The object is stateless, so the functions can be
 * called in any order.
 */
package app.utils

import app.net.result.ErrorInfo

object CodeFormatter {

    // ========== formatWithCode ==========
    // Scenario: Message + Code
    // Format: "xxx" (httpStatus, errorCode) / "xxx" (errorCode)
    fun formatWithCode(errorInfo: ErrorInfo?, errorCode: Int, defaultMessage: String): String {
        // Without an ErrorInfo the caller's code is appended to the default text, e.g. "Failed"
        // and 1001 give "Failed(1001)".
        if (errorInfo == null) {
            return "$defaultMessage($errorCode)"
        }

        val message = errorInfo.message
        val httpStatus = errorInfo.httpStatus
        val businessCode = errorInfo.businessCode
        val errCode = errorInfo.errorCode
        val detail = errorInfo.detail

        // Priority 1: message + code
        if (!message.isNullOrEmpty()) {
            // A non-empty message wins over detail and every other code, e.g. message "Timeout",
            // httpStatus 504, errorCode 1001 give "Timeout(504,1001)".
            return if (httpStatus != null) {
                "$message($httpStatus,$errorCode)"
            } else {
                "$message($errorCode)"
            }
        }

        // Priority 2: detail + httpStatus + code
        if (httpStatus != null) {
            // detail only appears next to a status or business code; when detail is null or empty,
            // defaultMessage takes its place.
            return if (detail.isNullOrEmpty()) {
                "$defaultMessage($httpStatus,$errorCode)"
            } else {
                "$detail($httpStatus,$errorCode)"
            }
        }

        // Priority 3: detail + businessCode + code
        if (businessCode != null) {
            return if (detail.isNullOrEmpty()) {
                "$defaultMessage($businessCode,$errorCode)"
            } else {
                "$detail($businessCode,$errorCode)"
            }
        }

        // Default
        if (errCode != null) {
            // errCode is ErrorInfo's own code and is separate from the errorCode parameter, which
            // stays the last number in every result of this function.
            return "$defaultMessage($errCode,$errorCode)"
        }

        return "$defaultMessage($errorCode)"
    }

    // ========== formatName ==========
    // Scenario: Generate error description
    // Format: "name" / "name(code)" / "name(errorCode,httpStatus)"
    fun formatName(errorInfo: ErrorInfo?, defaultName: String): String {
        if (errorInfo == null) {
            return defaultName
        }


        val message = errorInfo.message
        val httpStatus = errorInfo.httpStatus
        val businessCode = errorInfo.businessCode
        val errorCode = errorInfo.errorCode
        val detail = errorInfo.detail

        // Priority 1: message, with httpStatus if present
        if (!message.isNullOrEmpty()) {
            // Unlike formatWithCode, this branch adds no code number: message "Timeout" alone
            // gives "Timeout".
            return if (httpStatus != null) {
                "$message($httpStatus)"
            } else {
                "$message"
            }
        }

        // Priority 2: errorCode + httpStatus
        if (httpStatus != null && errorCode != null) {
            // This check has to stay ahead of the httpStatus-only check, which would otherwise
            // catch this case first. Here ErrorInfo's code comes before the status, e.g. detail
            // "Not found", errorCode 12, httpStatus 404 give "Not found(12,404)".
            return if (detail.isNullOrEmpty()) {
                "$defaultName($errorCode,$httpStatus)"
            } else {
                "$detail($errorCode,$httpStatus)"
            }
        }

        // Priority 3: httpStatus only
        if (httpStatus != null) {
            return if (detail.isNullOrEmpty()) {
                "$defaultName($httpStatus)"
            } else {
                "$detail($httpStatus)"
            }
        }

        // Priority 4: errorCode + businessCode
        if (businessCode != null && errorCode != null) {
            // Business codes are checked only when httpStatus is null, so a status always takes
            // precedence.
            return if (detail.isNullOrEmpty()) {
                "$defaultName($errorCode,$businessCode)"
            } else {
                "$detail($errorCode,$businessCode)"
            }
        }


        // Priority 5: businessCode only
        if (businessCode != null) {
            return if (detail.isNullOrEmpty()) {
                "$defaultName($businessCode)"
            } else {
                "$detail($businessCode)"
            }
        }

        // Priority 6: errorCode only
        if (errorCode != null) {
            // detail is ignored here; only defaultName carries the code.
            return "$defaultName($errorCode)"
        }

        // Default: Return default name
        return defaultName
    }

    // ========== formatCode ==========
    // Scenario: Only generate code part
    // Format: "code" / "(httpStatus,code)"
    fun formatCode(errorInfo: ErrorInfo?, errorCode: Int): String {
        if (errorInfo == null) {
            return "$errorCode"
        }


        val httpStatus = errorInfo.httpStatus
        val businessCode = errorInfo.businessCode
        val errCode = errorInfo.errorCode

        // Only return code part
        if (httpStatus != null) {
            // Follows formatWithCode's order without the text part, but message is ignored, so
            // message "X" with businessCode 7 still gives "(7,1001)".
            return "($httpStatus,$errorCode)"
        }

        if (businessCode != null) {
            return "($businessCode,$errorCode)"
        }

        if (errCode != null) {
            return "($errCode,$errorCode)"
        }

        return "$errorCode"
    }

    // ========== formatOptionalCode ==========
    // Scenario: Append the code only when present
    fun formatOptionalCode(errorCode: Int?, baseMessage: String): String {
        // A null code leaves baseMessage unchanged, so no empty "()" is added.
        return if (errorCode != null) {
            "$baseMessage($errorCode)"
        } else {
            baseMessage
        }
    }
}
