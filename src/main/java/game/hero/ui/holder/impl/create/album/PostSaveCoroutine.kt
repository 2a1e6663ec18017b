/*
 * Sends the name, intro, album and items, together with the view model's album id, to the album
 * service's save call, and returns the resulting flow.
 */
package game.hero.ui.holder.impl.create.album

import album.AlbumSaveItem
import game.hero.data.entity.AlbumItem
import kotlinx.coroutines.flow.Flow

internal suspend fun postSaveCoroutine(
    vm: CreateAlbumVM,
    name: String,
    intro: String,
    album: AlbumItem,
    items: List<AlbumSaveItem>,
    state: CreateAlbumState
): Flow<Unit> = vm.albumService.saveAlbum(vm.albumId, name, intro, album, items)
