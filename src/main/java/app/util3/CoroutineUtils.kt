/*
 * Shuts down a coroutine scope synchronously; if the scope's context has no Job, the job lookup
 * throws IllegalStateException.
 */
package app.util3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking

fun runCoroutineInScope(scope: CoroutineScope) {
    // 取消作用域的 Job，并阻塞等待其结束
    runBlocking {
        scope.coroutineContext.job.cancel()
        scope.coroutineContext.job.join()
    }
}
