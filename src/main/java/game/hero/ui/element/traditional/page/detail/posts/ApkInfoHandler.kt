/*
 * Forwards every ApkInfo it is invoked with to the fragment's postsViewModel.onApkInfo.
 */
package game.hero.ui.element.traditional.page.detail.posts

import apk.ApkInfo

internal class ApkInfoHandler(
    private val fragment: PostsDetailFragment,
) : (ApkInfo) -> Unit {
    override fun invoke(it: ApkInfo) {
        fragment.postsViewModel.onApkInfo(it)
    }
}
