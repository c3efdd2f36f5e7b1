package app.ads

/**
 * The network a rewarded ad came from; the reward is verified with that network's app id.
 */
enum class AdPlatform {
    ADMOB_REWARD,
    UNION_REWARD
}
