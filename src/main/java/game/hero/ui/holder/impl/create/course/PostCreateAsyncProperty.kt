/*
 * Property reference that selects the post-create async result from the course state.
 */
package game.hero.ui.holder.impl.create.course

internal val postCreateAsyncProperty = CreateCourseState::postCreateAsync
