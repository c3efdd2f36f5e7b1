/*
 * LifecycleOwner whose state is set by hand and used to scope one piece of work. runWithLifecycle
 * moves it to CREATED and gives the block a callback that advances it to RESUMED. It sets
 * DESTROYED when the block returns or throws.
 */
package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal class LifecycleHolder : LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    fun markStarted() {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    fun markDestroyed() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    fun markCreated() {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    suspend fun <T> runWithLifecycle(block: suspend (LifecycleHolder, () -> Unit) -> T): T {
        return try {
            markCreated()
            block(this, ::markStarted)
        } finally {
            // NonCancellable lets DESTROYED still be set when the calling coroutine was cancelled,
            // so observers tied to this owner are still released.
            withContext(NonCancellable) {
                markDestroyed()
            }
        }
    }
}
