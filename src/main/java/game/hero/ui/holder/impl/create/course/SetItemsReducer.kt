/*
 * Reducer that replaces the state's item list wholesale with the given list, leaving other fields
 * unchanged.
 */
package game.hero.ui.holder.impl.create.course

import game.hero.data.entity.common.KeyValue

class SetItemsReducer(private val items: List<KeyValue>) : (CreateCourseState) -> CreateCourseState {

    override fun invoke(state: CreateCourseState): CreateCourseState {
        return state.copy(items = items)
    }
}
