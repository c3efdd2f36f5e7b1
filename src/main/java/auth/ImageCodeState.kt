package auth

/**
 * State of sending the code and of the image captcha, posted by
 * VerificationViewModel.imageCodeResult and rendered by RegisterActivity.
 */
enum class ImageCodeState {
    /** The code was sent. */
    Success,
    ACCOUNT_MOBILE_EMPTY,
    ACCOUNT_EMAIL_EMPTY,
    /** The server asks for the image captcha first (status 300001). */
    IMG_CODE,
    IMG_CODE_VERIFY_SUCCESS,
    IMG_CODE_VERIFY_FAILED,
    API_ERROR,
}
