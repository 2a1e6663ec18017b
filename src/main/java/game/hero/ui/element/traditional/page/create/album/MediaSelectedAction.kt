/*
 * Handles a picked media item: resolves its URI with mediaUri and sets it as the cover on the
 * fragment's view model; a null URI is ignored.
 */
package game.hero.ui.element.traditional.page.create.album

import com.luck.picture.lib.entity.LocalMedia
import game.hero.ui.element.traditional.ext.mediaUri

internal class MediaSelectedAction(private val fragment: CreateAlbumFragment) :
    (LocalMedia) -> Unit {

    override fun invoke(media: LocalMedia) {
        onMediaSelected(media)
    }

    private fun onMediaSelected(media: LocalMedia) {
        mediaUri(media)?.let {
            fragment.viewModel.setCoverUri(it)
        }
    }
}
