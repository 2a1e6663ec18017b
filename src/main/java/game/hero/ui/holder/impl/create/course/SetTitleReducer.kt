/*
 * Reducer that stores the given title exactly as passed, with no trimming or validation.
 */
package game.hero.ui.holder.impl.create.course

class SetTitleReducer(private val title: String) : (CreateCourseState) -> CreateCourseState {
    override fun invoke(state: CreateCourseState): CreateCourseState {
        return state.copy(title = this.title)
    }
}
