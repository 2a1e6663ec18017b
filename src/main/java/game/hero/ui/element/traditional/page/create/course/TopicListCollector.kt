/*
 * Forwards each state's topics list to the wrapped collector, once per incoming state, even if the
 * list is unchanged.
 */
package game.hero.ui.element.traditional.page.create.course

import createcourse.CreateCourseState
import game.hero.data.entity.common.KeyValue
import kotlinx.coroutines.flow.FlowCollector

internal class TopicListCollector(private val collector: FlowCollector<List<KeyValue>>) :
  FlowCollector<CreateCourseState> {
  override suspend fun emit(value: CreateCourseState) = collector.emit(value.topics)
}
