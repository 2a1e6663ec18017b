/*
 * Forwards only the title of every emitted course state to the wrapped String collector.
 */
package game.hero.ui.holder.impl.create.course

import kotlinx.coroutines.flow.FlowCollector

class CreateCourseVMMapCollector(private val collector: FlowCollector<String>) :
  FlowCollector<CreateCourseState> {
  override suspend fun emit(value: CreateCourseState) {
    collector.emit(value.title)
  }
}
