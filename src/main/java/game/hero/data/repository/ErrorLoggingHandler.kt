/*
 * Coroutine exception handler that reports each uncaught exception it receives by printing its
 * stack trace.
 */
package game.hero.data.repository

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Coroutines find the handler by this key, so callers must pass CoroutineExceptionHandler.Key, as
 * SerialDispatcherContext does.
 */
internal class ErrorLoggingHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        exception.printStackTrace()
    }
}
