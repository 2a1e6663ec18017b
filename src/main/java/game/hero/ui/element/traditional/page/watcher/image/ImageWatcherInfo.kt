package game.hero.ui.element.traditional.page.watcher.image

import android.os.Parcelable
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.data.entity.media.OssImageInfo
import kotlinx.parcelize.Parcelize

/** An image the watcher shows. */
sealed class ImageWatcherInfo : Parcelable {

    /** An image of the object storage, loaded at [level]. */
    @Parcelize
    data class Oss(val info: OssImageInfo, val level: ImageLoadLevel) : ImageWatcherInfo()
}
