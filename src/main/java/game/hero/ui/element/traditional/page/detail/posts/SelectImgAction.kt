/*
 * Function object that starts image selection on PostsDetailFragment when invoked.
 */
package game.hero.ui.element.traditional.page.detail.posts

internal class SelectImgAction(private val receiver: PostsDetailFragment) : () -> Unit {
    override fun invoke() {
        receiver.selectImg()
    }
}
