/*
 * Wraps the fragment's showDeletePostsDialog as a no-argument callback that calls it on each
 * invoke.
 */
package game.hero.ui.element.traditional.page.chat.manage.user

internal class ShowDeletePostsDialogFunction(
    private val receiver: ManageUserFragment,
) : Function0<Unit> {
    override operator fun invoke() = receiver.showDeletePostsDialog()
}
