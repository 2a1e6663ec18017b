/*
 * No-argument callback that asks the fragment to show its topic selection dialog.
 */
package game.hero.ui.element.traditional.page.create.posts

internal class ShowTopicSelectDialogRef(
    private val fragment: CreatePostsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.showTopicSelectDialog()
    }
}
