package game.hero.data.entity.common

import android.net.Uri
import game.hero.data.entity.media.OssImageInfo

/** A picture on the manage page: one picked on the device with its size, or one already stored. */
sealed class ImageWithSize {
    abstract val width: Int
    abstract val height: Int

    data class Local(val uri: Uri, override val width: Int, override val height: Int) : ImageWithSize()

    data class Remote(val info: OssImageInfo) : ImageWithSize() {
        override val width get() = info.width
        override val height get() = info.height
    }
}
