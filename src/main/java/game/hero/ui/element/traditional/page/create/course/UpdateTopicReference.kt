/*
 * A one-argument callback that passes the given KeyValue topic list straight to the view model's
 * updateTopic.
 */
package game.hero.ui.element.traditional.page.create.course

import createcourse.CreateCourseVM
import game.hero.data.entity.common.KeyValue

internal class UpdateTopicReference(private val receiver: CreateCourseVM) :
  Function1<List<KeyValue>, Unit> {
  override operator fun invoke(p1: List<KeyValue>) = receiver.updateTopic(p1)
}
