/*
 * Parcelable launch arguments for the image viewer: the images and the position to open at.
 */
package game.hero.ui.element.traditional.page.watcher.image

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageWatcherArgs(
    val curPosition: Int,
    val imageList: List<ImageWatcherInfo>
) : Parcelable
