/*
 * Passes a picked video's Uri and then its thumbnail Uri to the view model's updateVideo; the
 * LocalMedia is unused.
 */
package game.hero.ui.element.traditional.page.create.course

import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia

internal class VideoUriHandler(private val fragment: CreateCourseFragment) :
  Function3<LocalMedia, Uri, Uri, Unit> {
  override fun invoke(media: LocalMedia, videoUri: Uri, thumbnailUri: Uri) =
    fragment.viewModel.updateVideo(videoUri, thumbnailUri)
}
