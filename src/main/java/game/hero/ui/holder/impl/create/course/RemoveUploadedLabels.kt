/*
 * Reducer that removes every occurrence of the given labels from the uploading ids. An empty label
 * list leaves them unchanged.
 */
package game.hero.ui.holder.impl.create.course

class RemoveUploadedLabels(
    private val labels: List<String>,
) : (CreateCourseState) -> CreateCourseState {

    override fun invoke(state: CreateCourseState): CreateCourseState {
        val upls = state.uploadingIds.filter { !labels.contains(it) }

        return state.copy(uploadingIds = upls)
    }
}
