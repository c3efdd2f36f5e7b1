package app.flow

import kotlin.coroutines.Continuation

/**
 * tryAllocate must return false for a slot already in use; allocateSlot keeps retrying slots until
 * one returns true.
 */
internal abstract class SharedFlowSlot<F> {
    /**
     * Tries to allocate the slot for the actual collector, returns `true` on success and `false` otherwise.
     */
    abstract fun tryAllocate(flow: F): Boolean

    /**
     * Frees the slot and returns the continuations to resume.
     * NOTE: called under the corresponding flow lock.
     */
    abstract fun freeLocked(flow: F): Array<Continuation<Unit>?>
}
