/*
 * Function object that sends PostsDetailFragment to its edit flow when invoked.
 */
package game.hero.ui.element.traditional.page.detail.posts

internal class EditAction(private val receiver: PostsDetailFragment) : () -> Unit {
    override fun invoke() {
        receiver.toEdit()
    }
}
