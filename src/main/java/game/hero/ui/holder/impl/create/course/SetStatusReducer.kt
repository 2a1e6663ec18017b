/*
 * Reducer that overwrites status unconditionally, unlike SetCourseStepReducer: stepIndex is left
 * alone and nothing toggles.
 */
package game.hero.ui.holder.impl.create.course

class SetStatusReducer(private val status: CreateCourseState.CourseStep) : (CreateCourseState) -> CreateCourseState {
  override fun invoke(state: CreateCourseState): CreateCourseState {
    return state.copy(status = this.status)
  }
}
