/*
 * Produces an IO-dispatcher context with a new SupervisorJob on each call, so one failing child
 * does not cancel its siblings.
 */
package game.hero.data.repository.impl.upload

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

private object CoroutineContextProvider : () -> CoroutineContext {
  override fun invoke(): CoroutineContext {
    return Dispatchers.IO + SupervisorJob()
  }
}
