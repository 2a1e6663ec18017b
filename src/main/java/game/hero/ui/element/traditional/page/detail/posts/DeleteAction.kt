/*
 * Function object that asks PostsDetailFragment to delete the current posts when invoked.
 */
package game.hero.ui.element.traditional.page.detail.posts

internal class DeleteAction(private val receiver: PostsDetailFragment) : () -> Unit {
    override fun invoke() {
        receiver.deleteCurPosts()
    }
}
