/*
 * Swaps the album entries at positions from and to, and marks the state changed even when nothing
 * moves.
 */
package game.hero.ui.holder.impl.create.album

internal class SwapItemsState(
    private val from: Int,
    private val to: Int
) : (CreateAlbumState) -> CreateAlbumState {
    override fun invoke(state: CreateAlbumState): CreateAlbumState {
        val items = state.albums
        val a = items.getOrNull(from)
        val b = items.getOrNull(to)
        // If either index is out of range, the list stays as it is; for example, from=0 and to=5
        // on three items does nothing.
        val next = if (a != null && b != null) {
            items.mapIndexed { index, item ->
                when (index) {
                    from -> b
                    to -> a
                    else -> item
                }
            }
        } else items
        return state.copy(changed = true, albums = next)
    }
}
