/*
 * Holds an integer range with a step, plus a mutable current value.
 */
package app.account.model

/**
 * value starts at -1 until it is set.
 */
class StatusHolder(val start: Int, val end: Int, val step: Int, var value: Int = -1) {
    companion object {
        // Status codes
        const val CODE_0 = 0
        /**
         * Codes run from 0 through 6.
         */
        const val CODE_1 = 1
        const val CODE_2 = 2
        const val CODE_3 = 3
        const val CODE_4 = 4
        const val CODE_5 = 5
        const val CODE_6 = 6
    }
}
