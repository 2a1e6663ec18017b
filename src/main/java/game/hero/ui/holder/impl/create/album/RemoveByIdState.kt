/*
 * Drops every entry whose unique id is a server id equal to the given string, and marks the state
 * changed.
 */
package game.hero.ui.holder.impl.create.album

import game.hero.data.entity.apk.ApkUniqueId

internal class RemoveByIdState(
    private val id: String
) : (CreateAlbumState) -> CreateAlbumState {
    override fun invoke(state: CreateAlbumState) = state.copy(
        changed = true,
        albums = state.albums.filter {
            val uniqueId = it.id
            // Entries keyed by package are never removed here, even when their package matches.
            !(uniqueId is ApkUniqueId.Id && uniqueId.value == id)
        },
    )
}
