/*
 * Reducer that appends one uploaded image id to the end of the uploading ids. An id already
 * present is appended again, so it appears twice.
 */
package game.hero.ui.holder.impl.create.course

import game.hero.data.entity.uload.image.ImageUploadResult

class AppendUploadedIdReducer(
    private val result: ImageUploadResult,
) : (CreateCourseState) -> CreateCourseState {

    override fun invoke(state: CreateCourseState): CreateCourseState =
        state.copy(uploadingIds = state.uploadingIds + result.id)
}
