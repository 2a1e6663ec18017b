/*
 * Each call builds a new context that runs at most one task at a time on Dispatchers.b(), with
 * uncaught exceptions printed by PrintingExceptionHandler.
 */
package app.message.repository

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers

object SingleThreadContextProvider : () -> CoroutineContext {
    override fun invoke(): CoroutineContext = Dispatchers.b().limitedParallelism(1) +
            PrintingExceptionHandler(CoroutineExceptionHandler)
}
