/*
 * Returns a copy marked as initialized with imageInfo cleared, while the other fields keep their
 * values.
 */
package game.hero.ui.holder.impl.create.album

internal object CreateAlbumVMF : (CreateAlbumState) -> CreateAlbumState {
    override fun invoke(state: CreateAlbumState): CreateAlbumState {
        return state.copy(
            initialized = true,
            imageInfo = null
        )
    }
}
