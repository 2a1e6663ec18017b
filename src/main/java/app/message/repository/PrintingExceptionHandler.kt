/*
 * Coroutine exception handler that only prints each uncaught exception's stack trace; it registers
 * under the key passed in, which SingleThreadContextProvider supplies as
 * CoroutineExceptionHandler.
 */
package app.message.repository

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PrintingExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        exception.printStackTrace()
    }
}
