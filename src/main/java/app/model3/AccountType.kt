package app.model3

/**
 * Login account kinds; value is the index of the tab that selects it, and the lowercase name is
 * the type the server expects ("mobile", "email").
 */
enum class AccountType(val value: Int) {
    Mobile(0),
    Email(1)
}
