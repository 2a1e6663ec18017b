/*
 * State-receiver reducer that stores any post-create Async value, including loading and failure.
 */
package game.hero.ui.holder.impl.create.course

import com.airbnb.mvrx.Async

val PostCreateAsyncReducer: CreateCourseState.(Async<String>) -> CreateCourseState = {
    copy(postCreateAsync = it)
}
