/*
 * Each collect re-collects the source state flow and emits every state's content length through
 * TextLengthCollector, with null content counting as 0.
 */
package game.hero.ui.element.traditional.page.create.course

import createcourse.CreateCourseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TextLengthFlow(private val source: Flow<CreateCourseState>) : Flow<Int> {
  override suspend fun collect(collector: FlowCollector<Int>) {
    source.collect(TextLengthCollector(collector))
  }
}
