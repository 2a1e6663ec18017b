/*
 * Projects a state flow onto its Flags: each collect subscribes to the source anew, and
 * CourseStateCollector emits every state's flags.
 */
package game.hero.ui.element.traditional.page.create.course

import createcourse.CreateCourseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CourseStateFlow(private val source: Flow<CreateCourseState>) :
  Flow<CreateCourseState.Flags> {
  override suspend fun collect(collector: FlowCollector<CreateCourseState.Flags>) {
    source.collect(CourseStateCollector(collector))
  }
}
