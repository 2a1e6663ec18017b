/*
 * Swallows any error from the flow without emitting, so collection ends normally.
 */
package game.hero.data.repository.impl.upload

import kotlinx.coroutines.flow.FlowCollector

object CatchErrorLambda {
  suspend operator fun invoke(collector: FlowCollector<Unit>, error: Throwable) {
    // Errors are ignored.
  }
}
