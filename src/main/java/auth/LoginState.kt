package auth

/**
 * State of a password login, posted by LoginViewModel with an optional message.
 */
enum class LoginState {
    Loading,
    Success,
    Failed,
}
