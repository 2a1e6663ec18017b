package album.insert

import common.diff.DiffItem

/** An album of the insert page; isAll: the album already holds the app. */
data class AlbumInsertItem(val info: AlbumInsertInfo, val isAll: Boolean) : DiffItem {
    override val uniqueId: String get() = info.albumId

    fun withInfo(info: AlbumInsertInfo, newAlbumInsert: Boolean) = copy(info = info, isAll = newAlbumInsert)
}
