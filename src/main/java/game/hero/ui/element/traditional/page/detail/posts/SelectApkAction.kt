/*
 * Function object that starts APK selection on PostsDetailFragment when invoked.
 */
package game.hero.ui.element.traditional.page.detail.posts

internal class SelectApkAction(private val receiver: PostsDetailFragment) : () -> Unit {
    override fun invoke() {
        receiver.selectApk()
    }
}
