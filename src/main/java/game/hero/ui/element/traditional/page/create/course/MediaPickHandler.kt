/*
 * Hands a picked LocalMedia to handleMedia with two callbacks: CoverUriHandler updates the cover,
 * and VideoUriHandler updates the video and thumbnail.
 */
package game.hero.ui.element.traditional.page.create.course

import com.luck.picture.lib.entity.LocalMedia
import game.hero.ui.element.traditional.ext.handleMedia

internal class MediaPickHandler(private val fragment: CreateCourseFragment) :
  Function1<LocalMedia, Unit> {
  override fun invoke(it: LocalMedia) {
    it.handleMedia(CoverUriHandler(fragment), VideoUriHandler(fragment))
  }
}
