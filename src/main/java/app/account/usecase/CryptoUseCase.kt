package app.account.usecase

/**
 * Held (lazily) by BoostViewModel beside the game-choose use case. Its only holder calls none of
 * its members, so it declares none.
 */
class CryptoUseCase
