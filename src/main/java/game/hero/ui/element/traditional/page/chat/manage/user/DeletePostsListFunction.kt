/*
 * Wraps ManageUserViewModel.deletePosts as a callback that hands the given list of Int type values
 * through unchanged.
 */
package game.hero.ui.element.traditional.page.chat.manage.user

import game.hero.ui.holder.impl.chat.manage.user.ManageUserViewModel

internal class DeletePostsListFunction(
    private val receiver: ManageUserViewModel,
) : Function1<List<Int>, Unit> {
    override operator fun invoke(typeList: List<Int>) = receiver.deletePosts(typeList)
}
