/*
 * Tracks the collector slots of a shared flow. allocateSlot and freeSlot change the slot array and
 * counts under the object's lock. Continuations returned by a freed slot are resumed, and the
 * optional subscription counter is updated, only after the lock is released.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import mn.t0_2

internal abstract class AbstractSharedFlow<S : SharedFlowSlot<*>> {
    var slots: Array<S?>? = null
        private set
    var collectorCount = 0
        private set
    private var nextSlotIndex = 0

    // Number of collectors as a state flow, created on first request
    private var subscriptionCountState: CounterStateFlow? = null

    abstract fun createSlot(): S
    abstract fun newSlotArray(size: Int): Array<S?>

    /**
     * Created on first read, seeded with the current collectorCount, and kept in step from then on
     * by the deltas in allocateSlot and freeSlot.
     */
    val subscriptionCount: t0_2<Int>
        get() = synchronized(this) {
            subscriptionCountState
                ?: CounterStateFlow(collectorCount).also { subscriptionCountState = it }
        }

    fun allocateSlot(): S {
        var slot: S
        var curSubscriptionCount: CounterStateFlow?
        synchronized(this) {
            val curSlots: Array<S?> = slots.run {
                if (this == null) {
                    newSlotArray(2).also { slots = it }
                } else if (collectorCount >= size) {
                    // Doubles once collectors fill the array. With 2 slots and 2 collectors, it is
                    // copied to length 4, and the new entries stay null until created below.
                    copyOf(2 * size).also { slots = it }
                } else {
                    this
                }
            }
            var index = nextSlotIndex
            // Scans round-robin from nextSlotIndex, creating missing slots on the way and wrapping
            // to 0 at the end, until a slot accepts tryAllocate.
            while (true) {
                slot = curSlots[index]   ?: createSlot().also { curSlots[index] = it }
                if (++index >= curSlots.size) index = 0
                // Try to allocate slot, retry if we don't succeed
                if ((slot as SharedFlowSlot<Any>).tryAllocate(this)) break
            }
            nextSlotIndex = index
            collectorCount++
            curSubscriptionCount = subscriptionCountState
        }
        curSubscriptionCount?.addDelta(1)
        return slot
    }

    fun forEachSlot(function: (S) -> Unit) {
        if (collectorCount == 0) return
        slots?.forEach { if (it != null) function(it) }
    }

    fun freeSlot(slot: S) {
        var curSubscriptionCount: CounterStateFlow?
        val resumes: Array<Continuation<Unit>?> = synchronized(this) {
            collectorCount--
            curSubscriptionCount = subscriptionCountState
            // With no collectors left, the next scan restarts at index 0.
            if (collectorCount == 0) nextSlotIndex = 0
            val resumes = (slot as SharedFlowSlot<Any>).freeLocked(this)
            resumes
        }
        for (cont in resumes) {
            cont?.resume(Unit)
        }
        curSubscriptionCount?.addDelta(-1)
    }
}
