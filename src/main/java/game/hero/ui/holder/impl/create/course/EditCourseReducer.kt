/*
 * Reducer that seeds the state for editing an existing course, taking the id, APK info and tags
 * from the view model's arguments.
 */
package game.hero.ui.holder.impl.create.course

import game.hero.ui.holder.impl.create.posts.CreatePostsArgs

class EditCourseReducer(
    private val vm: CreateCourseVM,
) : (CreateCourseState) -> CreateCourseState {

    override fun invoke(state: CreateCourseState): CreateCourseState {
        // Fails with ClassCastException unless the arguments are EditCourse.
        val args = vm.argsVal as CreatePostsArgs.EditCourse
        val apkInfo = args.apkInfo

        return state.copy(
            id = args.id,
            apkInfo = apkInfo,
            tags = args.tags
        )
    }
}
