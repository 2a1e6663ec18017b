package navigation

import app.launch.AlbumInsertNavigator
import game.hero.data.entity.apk.ApkUniqueId

/** Bookmarking an app puts it into one of the user's albums: opens the album chooser. */
object BookmarkNavigator {
    fun open(uniqueId: ApkUniqueId) {
        if (uniqueId is ApkUniqueId.Id) AlbumInsertNavigator.openAlbumInsert(uniqueId.id)
    }
}
