package auth

/**
 * Mode of RegisterActivity: register a new account, or reset the password (extra page_type
 * "RESET_PWD").
 */
enum class PageType {
    Register,
    RESET_PWD,
}
