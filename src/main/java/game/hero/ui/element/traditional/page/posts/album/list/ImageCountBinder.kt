package game.hero.ui.element.traditional.page.posts.album.list

import androidx.core.view.isVisible
import game.hero.ui.element.traditional.databinding.IncludeCommonImageCountBinding

/** Shows a row's image count badge when it has more than one image. */
object ImageCountBinder {
    fun bind(binding: IncludeCommonImageCountBinding, count: Int) {
        binding.ivCommonImageCount.isVisible = count > 1
        binding.tvCommonImageCount.isVisible = count > 1
        binding.tvCommonImageCount.text = count.toString()
    }
}
