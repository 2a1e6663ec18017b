/*
 * Each call yields a new context with IO dispatch limited to one thread at a time, under a
 * SupervisorJob.
 */
package game.hero.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

private object DloadCoroutineContext : () -> CoroutineContext {
    override fun invoke(): CoroutineContext {
        return Dispatchers.IO.limitedParallelism(1) + SupervisorJob()
    }
}
