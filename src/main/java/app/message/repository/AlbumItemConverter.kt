/*
 * Wraps an AlbumConverter as a plain function from RespAlbumItem to AlbumItem, delegating each
 * call to its convert method.
 */
package app.message.repository

import album.AlbumItem
import app.core.AlbumConverter
import game.hero.data.network.entity.album.list.RespAlbumItem

class AlbumItemConverter(
    private val receiver: AlbumConverter
) : (RespAlbumItem) -> AlbumItem {
    override fun invoke(respAlbumItem: RespAlbumItem): AlbumItem {
        return receiver.convert(respAlbumItem)
    }
}
