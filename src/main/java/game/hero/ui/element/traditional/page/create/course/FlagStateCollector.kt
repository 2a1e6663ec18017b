/*
 * Forwards each state's flags.isHasErrorDialog Boolean to the wrapped collector, emitting once per
 * incoming state, repeats included.
 */
package game.hero.ui.element.traditional.page.create.course

import createcourse.CreateCourseState
import kotlinx.coroutines.flow.FlowCollector

internal class FlagStateCollector(private val collector: FlowCollector<Boolean>) :
  FlowCollector<CreateCourseState> {
  override suspend fun emit(value: CreateCourseState) = collector.emit(value.flags.isHasErrorDialog)
}
