package app.node

/**
 * Both sides may be null, and no pairing rule is enforced.
 */
class SwapPair(val first: String?, val second: String?)
