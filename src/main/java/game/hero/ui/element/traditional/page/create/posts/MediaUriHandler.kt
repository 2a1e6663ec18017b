/*
 * Callback that adds a picked image to the post by handing only its URI to plusImage on the view
 * model the fragment peeks at.
 */
package game.hero.ui.element.traditional.page.create.posts

import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia

internal class MediaUriHandler(
    private val fragment: CreatePostsFragment,
) : (LocalMedia, Uri) -> Unit {
    override fun invoke(
        media: LocalMedia,
        mediaUri: Uri,
    ) {
        fragment.peekViewModel()
            .let { presenter ->
                presenter.plusImage(mediaUri)
            }
    }
}
