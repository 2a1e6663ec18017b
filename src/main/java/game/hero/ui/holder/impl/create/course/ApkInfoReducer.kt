/*
 * Reducer that copies the APK info from the view model's arguments into state. Any other argument
 * kind fails the cast with ClassCastException.
 */
package game.hero.ui.holder.impl.create.course

import game.hero.ui.holder.impl.create.posts.CreatePostsArgs

class ApkInfoReducer(
    private val vm: CreateCourseVM,
) : (CreateCourseState) -> CreateCourseState {

    override fun invoke(state: CreateCourseState): CreateCourseState {
        val args = vm.argsVal as CreatePostsArgs.ApkInfo

        return state.copy(apkInfo = args.apkInfo)
    }
}
