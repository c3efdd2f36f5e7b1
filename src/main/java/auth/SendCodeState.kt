package auth

/**
 * State of the register/reset page's main button (check the code, then set the password), posted
 * by VerificationViewModel.codeResult and rendered by RegisterActivity.
 */
enum class SendCodeState {
    Loading,
    Success,
    ACCOUNT_MOBILE_EMPTY,
    ACCOUNT_EMAIL_EMPTY,
    CODE_EMPTY,
    PRIVACY_NOT_AGREE,
    API_ERROR,
}
