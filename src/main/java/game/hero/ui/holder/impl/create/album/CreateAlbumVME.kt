package game.hero.ui.holder.impl.create.album

import model.AlbumEntry

internal class CreateAlbumVME(
    private val album: AlbumEntry
) : (CreateAlbumState) -> CreateAlbumState {

    // Drops every entry equal to the given one.
    override fun invoke(state: CreateAlbumState): CreateAlbumState {
        // Sets initialized even if nothing matched and albums keeps the same entries.
        return state.copy(
            initialized = true,
            albums = state.albums.filter { it != album }
        )
    }

}
