/*
 * Converts a network album-insert item into the app's AlbumInsertItem, keeping only each APK's
 * icon and inverting the single-selection flag.
 */
package album.insert.mapper

import album.insert.AlbumInsertInfo
import album.insert.AlbumInsertItem
import app.core.BaseMapper
import game.hero.data.network.entity.album.insert.RespAlbumInsertItem

object AlbumInsertMapper : BaseMapper<RespAlbumInsertItem, AlbumInsertItem>() {
    /**
     * isAll is the negation of isSingle, so a single response maps to isAll false.
     */
    override fun RespAlbumInsertItem.map(): AlbumInsertItem {
        return AlbumInsertItem(
            info = AlbumInsertInfo(
                albumId,
                apkList.map { it.icon },
                count,
                title
            ),
            isAll = !isSingle,
        )
    }
}
