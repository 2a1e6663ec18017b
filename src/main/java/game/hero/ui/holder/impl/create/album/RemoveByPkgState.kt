/*
 * Drops every package-keyed entry with a matching package name and marks the state changed.
 * Entries keyed by server id for the same package are kept.
 */
package game.hero.ui.holder.impl.create.album

import game.hero.data.entity.apk.ApkUniqueId

internal class RemoveByPkgState(
    private val packageName: String
) : (CreateAlbumState) -> CreateAlbumState {
    override fun invoke(state: CreateAlbumState) = state.copy(
        changed = true,
        albums = state.albums.filter {
            val uniqueId = it.id
            !(uniqueId is ApkUniqueId.PkgWithArea && it.packageName == packageName)
        },
    )
}
