package game.hero.ui.element.traditional.page.detail.posts

import game.hero.data.entity.common.share.ShareTextResult

/**
 * Binds the fragment so the share result opens its dialog.
 */
internal class ShareDialogAction(private val receiver: PostsDetailFragment) : (ShareTextResult) -> Unit {
    override fun invoke(shareInfo: ShareTextResult) {
        receiver.showShareDialog(shareInfo)
    }
}
