/*
 * Wraps AlbumItemMapper as a function type, so network RespAlbumItem values can be mapped to
 * AlbumItem, for example with list.map(converter).
 */
package game.hero.data.repository

import album.AlbumItem
import game.hero.data.network.entity.album.list.RespAlbumItem
import game.hero.data.repository.mapper.AlbumItemMapper

internal class AlbumItemConverter(
    private val mapper: AlbumItemMapper,
): (RespAlbumItem) -> AlbumItem {
    override fun invoke(item: RespAlbumItem): AlbumItem {
        return mapper.convert(item)
    }
}
