package game.hero.ui.holder.impl.create.course

/**
 * Sets the course step and its index. Choosing the step that is already set clears it to [CreateCourseState.CourseStep.Empty].
 */
class SetCourseStepReducer(private val step: CreateCourseState.CourseStep) : (CreateCourseState) -> CreateCourseState {
    override fun invoke(state: CreateCourseState): CreateCourseState {
        // Choosing the step that is already the status toggles it off to Empty.
        val currentStep = if (state.status == step) CreateCourseState.CourseStep.Empty else step
        // The index follows the requested step even when the status is cleared. For example,
        // choosing Items twice leaves stepIndex 2 with status Empty.
        val stepIndex: Int = when (step) {
            CreateCourseState.CourseStep.Init -> 0
            CreateCourseState.CourseStep.Title -> 1
            CreateCourseState.CourseStep.Items -> 2
            CreateCourseState.CourseStep.Status -> 3
            CreateCourseState.CourseStep.Publish -> 4
            CreateCourseState.CourseStep.Empty -> 0
        }
        return state.copy(stepIndex = stepIndex, status = currentStep)
    }
}
