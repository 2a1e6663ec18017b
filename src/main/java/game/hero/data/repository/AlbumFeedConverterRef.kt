/*
 * Wraps an AlbumItemMapper as a plain function value, so RespAlbumItem lists can be mapped to
 * AlbumItem by passing this object.
 */
package game.hero.data.repository

import album.AlbumItem
import game.hero.data.network.entity.album.list.RespAlbumItem
import game.hero.data.repository.mapper.AlbumItemMapper

internal class AlbumFeedConverterRef(
    private val mapper: AlbumItemMapper
) : (RespAlbumItem) -> AlbumItem {
    override operator fun invoke(item: RespAlbumItem): AlbumItem {
        return mapper.convert(item)
    }
}
