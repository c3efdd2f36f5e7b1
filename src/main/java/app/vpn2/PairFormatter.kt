/*
 * Formats an Int-String pair as first:second, so (8, "x") becomes "8:x".
 */
package app.vpn2

private object PairFormatter : (Pair<Int, String>) -> String {
    override fun invoke(p1: Pair<Int, String>): String {
        return "${p1.first}:${p1.second}"
    }
}
