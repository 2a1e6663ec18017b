/*
 * Callback that adds a picked video to the post by passing the video URI and then its thumbnail
 * URI to plusVideo on the fragment's view model.
 */
package game.hero.ui.element.traditional.page.create.posts

import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia

internal class VideoSelectHandler(
    private val fragment: CreatePostsFragment,
) : (LocalMedia, Uri, Uri) -> Unit {
    override fun invoke(
        media: LocalMedia,
        videoUri: Uri,
        videoThumbnail: Uri,
    ) {
        fragment.peekViewModel()
            .let { presenter ->
                presenter.plusVideo(videoUri, videoThumbnail)
            }
    }
}
