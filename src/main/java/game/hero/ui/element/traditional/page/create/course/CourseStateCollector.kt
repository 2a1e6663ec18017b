/*
 * Forwards the flags object of each CreateCourseState to the wrapped collector, unchanged and
 * without dropping repeated values.
 */
package game.hero.ui.element.traditional.page.create.course

import createcourse.CreateCourseState
import kotlinx.coroutines.flow.FlowCollector

internal class CourseStateCollector(private val collector: FlowCollector<CreateCourseState.Flags>) :
  FlowCollector<CreateCourseState> {
  override suspend fun emit(value: CreateCourseState) {
    collector.emit(value.flags)
  }
}
