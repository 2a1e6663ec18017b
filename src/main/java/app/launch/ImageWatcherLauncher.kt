/*
 * Opens the image watcher on a list of Oss images, starting at curPosition.
 */
package app.launch

import game.hero.data.entity.media.ImageLoadLevel
import game.hero.data.entity.media.OssImageInfo
import game.hero.ui.element.traditional.page.watcher.image.ImageWatcherActivity
import game.hero.ui.element.traditional.page.watcher.image.ImageWatcherArgs
import game.hero.ui.element.traditional.page.watcher.image.ImageWatcherInfo

object ImageWatcherLauncher {
    fun open(curPosition: Int, ossList: List<OssImageInfo>, level: ImageLoadLevel) {
        // Every image gets the same load level, and the list order is kept, so curPosition still
        // points at the same image.
        val list = ossList.map { ImageWatcherInfo.Oss(it, level) }
        ImageWatcherActivity.start(ImageWatcherArgs(curPosition, list))
    }
}
