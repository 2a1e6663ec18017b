/*
 * Emits exactly one Unit into the given collector as a bare signal.
 */
package game.hero.data.repository.impl.upload

import kotlinx.coroutines.flow.FlowCollector

class EmitUnitLambda{
  suspend operator fun invoke(collector: FlowCollector<Unit>) {
    collector.emit(Unit)
  }
}
