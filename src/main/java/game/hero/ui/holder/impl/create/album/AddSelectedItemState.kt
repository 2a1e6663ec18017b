package game.hero.ui.holder.impl.create.album

import game.hero.data.entity.apk.ApkUniqueId
import item.AlbumRef

internal class AddSelectedItemState(
    private val id: String,
    private val packageName: String,
    private val mapper: (ApkUniqueId) -> AlbumRef
) : (CreateAlbumState) -> CreateAlbumState {
    /**
     * The new item always goes at the end, and nothing here checks for duplicates.
     */
    override fun invoke(state: CreateAlbumState) = state.copy(
        changed = true,
        albums = state.albums + mapper(
            // Without a usable server id the item is identified by its package name
            when {
                // Blank or "0" ids give a package-name key with an empty area. Any other id is
                // kept as a server id.
                id.isBlank() || id == "0" -> ApkUniqueId.PkgWithArea(packageName, "")
                else -> ApkUniqueId.Id(id)
            }
        ),
    )
}
