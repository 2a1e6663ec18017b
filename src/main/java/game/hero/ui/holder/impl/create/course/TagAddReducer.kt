/*
 * Reducer that adds one key-value tag to the course state's tags.
 */
package game.hero.ui.holder.impl.create.course

import game.hero.data.entity.common.KeyValue

class TagAddReducer(
    private val value: KeyValue,
) : (CreateCourseState) -> CreateCourseState {

    override fun invoke(state: CreateCourseState): CreateCourseState = state.copy(tags = state.tags + value)
}
