/*
 * Emits the length of each state's content to the wrapped collector, using 0 when content is null.
 */
package game.hero.ui.element.traditional.page.create.course

import createcourse.CreateCourseState
import kotlinx.coroutines.flow.FlowCollector

internal class TextLengthCollector(private val collector: FlowCollector<Int>) :
  FlowCollector<CreateCourseState> {
  override suspend fun emit(value: CreateCourseState) = collector.emit(value.content?.length ?: 0)
}
