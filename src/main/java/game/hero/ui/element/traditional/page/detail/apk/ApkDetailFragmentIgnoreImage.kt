/*
 * Supplies an image-binding function whose body is empty: it reads neither the image nor the
 * ImageView block, so block is never called and no image is bound.
 */
package game.hero.ui.element.traditional.page.detail.apk

import android.widget.ImageView
import game.hero.data.entity.common.media.MediaInfo

private object ApkDetailFragmentIgnoreImage : (MediaInfo.Image, (ImageView) -> Unit) -> Unit {
    override fun invoke(image: MediaInfo.Image, block: (ImageView) -> Unit) = bindImage(image, block)

    fun bindImage(image: MediaInfo.Image, block: (ImageView) -> Unit) {
        // 空实现，不处理图片
    }
}
