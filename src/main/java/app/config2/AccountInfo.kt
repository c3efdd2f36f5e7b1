package app.config2

/**
 * The node ping display settings built from the nd config (ConfigManager.buildAccountInfo):
 * whether pings are shown, and the three factors PingTester.applyScaledPing takes in order (pp
 * l, s and p).
 */
data class AccountInfo(
    val isPingEnabled: Boolean,
    val pingFactorA: Int,
    val pingFactorB: Int,
    val pingFactorC: Int,
)
