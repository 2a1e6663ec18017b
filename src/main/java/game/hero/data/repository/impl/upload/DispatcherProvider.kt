/*
 * Builds a new context on each call, in which at most one coroutine runs at a time and a failing
 * child does not cancel its siblings.
 */
package game.hero.data.repository.impl.upload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object DispatcherProvider {
  operator fun invoke(): CoroutineContext {
    return Dispatchers.Default.limitedParallelism(1) + SupervisorJob()
  }
}
