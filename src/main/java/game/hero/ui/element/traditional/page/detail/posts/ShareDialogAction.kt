/*
 * Function object that hands a ShareInfoConfig to PostsDetailFragment's share dialog unchanged.
 */
package game.hero.ui.element.traditional.page.detail.posts

import share.ShareInfoConfig

internal class ShareDialogAction(private val receiver: PostsDetailFragment) : (ShareInfoConfig) -> Unit {
    override fun invoke(shareInfo: ShareInfoConfig) {
        receiver.showShareDialog(shareInfo)
    }
}
