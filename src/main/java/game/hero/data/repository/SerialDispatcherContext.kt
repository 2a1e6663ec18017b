/*
 * Builds a coroutine context that runs at most one task at a time on a view of Dispatchers.c(),
 * with uncaught exceptions printed by ErrorLoggingHandler.
 */
package game.hero.data.repository

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers

internal object SerialDispatcherContext : () -> CoroutineContext {
    override fun invoke(): CoroutineContext {
        // Each call creates a new limitedParallelism view, so contexts from separate calls do not
        // share the one-at-a-time limit.
        return Dispatchers.c().limitedParallelism(1).plus(ErrorLoggingHandler(CoroutineExceptionHandler.Key))
    }

}
