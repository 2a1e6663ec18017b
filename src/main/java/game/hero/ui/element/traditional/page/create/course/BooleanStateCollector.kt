/*
 * Forwards each CreateCourseState's flags.isVerify Boolean to the wrapped collector, suspending
 * until that collector returns.
 */
package game.hero.ui.element.traditional.page.create.course

import createcourse.CreateCourseState
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanStateCollector(private val collector: FlowCollector<Boolean>) :
  FlowCollector<CreateCourseState> {
  override suspend fun emit(value: CreateCourseState) = collector.emit(value.flags.isVerify)
}
