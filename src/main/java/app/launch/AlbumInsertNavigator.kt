/*
 * Starts the album insert screen for one APK, passing its ID wrapped in AlbumInsertArgs.
 */
package app.launch

import game.hero.ui.element.traditional.page.album.insert.AlbumInsertActivity
import game.hero.ui.holder.impl.album.insert.AlbumInsertArgs

object AlbumInsertNavigator {
    fun openAlbumInsert(apkId: String) = AlbumInsertActivity.start(AlbumInsertArgs(apkId))
}
