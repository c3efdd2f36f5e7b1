package profile

/**
 * The stored tunnel profile: the core config text from the server, its white and black app
 * lists and the network interface name. The lists arrive as text, either a JSON array or names
 * separated by commas.
 */
class ProfileConfig(
    val data: String,
    black: String,
    white: String,
    val networkInterface: String
) {
    val black: List<String>? = parseList(black)

    val white: List<String>? = parseList(white)

    private fun parseList(text: String): List<String>? {
        val names = text.trim().removePrefix("[").removeSuffix("]").split(",")
            .map { it.trim().trim('"').trim() }
            .filter { it.isNotEmpty() }
        return names.ifEmpty { null }
    }
}
