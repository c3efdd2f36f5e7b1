package auth

/**
 * State of setting a password after code verification, posted by PasswordViewModel.
 */
enum class PwdSetState {
    Loading,
    Success,
    /** No verified account is pending. */
    ACCOUNT_ERROR,
    PWD_EMPTY,
    /** The length is outside 6..20. */
    PWD_NOT_MATCH,
    API_ERROR,
}
