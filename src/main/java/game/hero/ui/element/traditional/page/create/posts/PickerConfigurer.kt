package game.hero.ui.element.traditional.page.create.posts

import game.hero.ui.element.traditional.picker.applyPickerConfig
import mediapicker.PickerBuilder

internal class PickerConfigurer(
    private val fragment: CreatePostsFragment,
) : (PickerBuilder) -> Unit {
    /**
     * Each call attaches a new MediaSelectHandler bound to the same fragment.
     */
    override fun invoke(builder: PickerBuilder) {
        builder.applyPickerConfig(MediaSelectHandler(fragment = fragment))
    }
}
