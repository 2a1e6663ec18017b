/*
 * Passes a picked cover image's Uri to the fragment's view model through updateCover; the
 * LocalMedia argument is not used.
 */
package game.hero.ui.element.traditional.page.create.course

import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia

internal class CoverUriHandler(private val fragment: CreateCourseFragment) :
  Function2<LocalMedia, Uri, Unit> {
  override fun invoke(media: LocalMedia, uri: Uri) = fragment.viewModel.updateCover(uri)
}
