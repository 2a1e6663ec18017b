/*
 * A property reference to CreateCourseState.postCreateAsync; get casts the receiver to
 * CreateCourseState, so any other receiver fails the cast.
 */
package game.hero.ui.element.traditional.page.create.course

import createcourse.CreateCourseState
import kotlin.jvm.internal.PropertyReference1Impl

internal object PostCreateAsyncReference : PropertyReference1Impl(CreateCourseState::class.java,
  "postCreateAsync",
  "getPostCreateAsync()Lcom/airbnb/mvrx/Async;",
  0) {
  override fun get(receiver: Any?): Any? = (receiver as CreateCourseState).postCreateAsync
}
