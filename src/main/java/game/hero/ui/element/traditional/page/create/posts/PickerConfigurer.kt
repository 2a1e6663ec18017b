/*
 * Configures a PictureSelectionModel by calling pick with a MediaSelectHandler, so results given
 * to that handler reach this same CreatePostsFragment.
 */
package game.hero.ui.element.traditional.page.create.posts

import com.luck.picture.lib.PictureSelectionModel
import game.hero.ui.element.traditional.picker.pick

internal class PickerConfigurer(
    private val fragment: CreatePostsFragment,
) : (PictureSelectionModel) -> Unit {
    override fun invoke(builder: PictureSelectionModel) {
        builder.pick(MediaSelectHandler(fragment = fragment))
    }
}
