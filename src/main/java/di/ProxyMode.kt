package di

/**
 * The two tunnel services: VIDEO is the speed VPN (ProxyService), GAME the game boost (GameService).
 */
enum class ProxyMode {
    VIDEO, GAME
}
