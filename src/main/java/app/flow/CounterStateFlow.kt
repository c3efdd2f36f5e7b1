/*
 * An integer counter whose read and update both run under this object's monitor, so addDelta's
 * read-add-write happens as one step.
 */
package app.flow

import jn.i_2
import mn.j0_2
import mn.t0_2

class CounterStateFlow(
    i: Int,
) : j0_2<Int>(
    1,
    Int.MAX_VALUE,
    i_2.DROP_OLDEST,
),
    t0_2<Int> {

    init {
        b(i)
    }

    override val value: Int
        get() = synchronized(this) {
            this.Q()
        }

    fun addDelta(delta: Int): Boolean = synchronized(this) {
        b(this.Q() + delta)
    }
}
