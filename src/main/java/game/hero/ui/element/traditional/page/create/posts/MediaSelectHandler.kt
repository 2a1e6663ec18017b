/*
 * Adapts a picked LocalMedia for the create-posts screen by passing it to handleMediaSelection
 * with an image-URI callback and a video callback, both bound to this fragment.
 */
package game.hero.ui.element.traditional.page.create.posts

import com.luck.picture.lib.entity.LocalMedia
import game.hero.ui.element.traditional.ext.handleMediaSelection

internal class MediaSelectHandler(
    private val fragment: CreatePostsFragment,
) : (LocalMedia) -> Unit {
    override fun invoke(media: LocalMedia) {
        media.handleMediaSelection(
            MediaUriHandler(fragment = fragment),
            VideoSelectHandler(fragment = fragment),
        )
    }
}
