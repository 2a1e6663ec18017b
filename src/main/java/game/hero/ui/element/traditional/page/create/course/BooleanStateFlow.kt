/*
 * Each collect re-collects the source state flow and emits every state's flags.isVerify through
 * BooleanStateCollector, so repeated values pass unchanged.
 */
package game.hero.ui.element.traditional.page.create.course

import createcourse.CreateCourseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanStateFlow(private val source: Flow<CreateCourseState>) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    source.collect(BooleanStateCollector(collector))
  }
}
