/*
 * Runs a block of module registrations on Dispatchers.IO under one process-wide lock, starting
 * each added module in a child coroutine.
 */
package app.vpn2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Shared by every BlockRunner, so their blocks run one at a time.
 */
private val mutex = Mutex()

fun CoroutineScope.newModuleLauncher(block: suspend ModuleScope.() -> Unit) = BlockRunner(
    this, block
)

class BlockRunner(
    private val scope: CoroutineScope,
    private val block: suspend ModuleScope.() -> Unit,
) {

    fun launch() {
        scope.launch(Dispatchers.IO) {
            // 互斥锁保证原子性
            mutex.withLock {
                val list = ArrayList<VpnModule<*>>()
                block(object : ModuleScope {
                    override fun <E, T : VpnModule<E>> addModule(module: T): T {
                        launch {
                            list += module
                            module.run()
                        }
                        return module
                    }
                })
                // Cancels this job and its module children once the block returns, sending each
                // module's run into its finally cleanup.
                cancel()
            }
        }
    }

}
