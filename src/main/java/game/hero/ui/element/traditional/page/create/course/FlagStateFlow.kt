/*
 * Each collect re-collects the source state flow and emits every state's flags.isHasErrorDialog
 * through FlagStateCollector, repeats included.
 */
package game.hero.ui.element.traditional.page.create.course

import createcourse.CreateCourseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FlagStateFlow(private val source: Flow<CreateCourseState>) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    source.collect(FlagStateCollector(collector))
  }
}
