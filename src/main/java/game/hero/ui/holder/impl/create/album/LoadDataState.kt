/*
 * Stores the given load result in the state and resets changed to false on every update.
 */
package game.hero.ui.holder.impl.create.album

import com.airbnb.mvrx.Async

internal object LoadDataState : (CreateAlbumState, Async<Unit>) -> CreateAlbumState {
    override fun invoke(state: CreateAlbumState, loadData: Async<Unit>) = state.copy(
        changed = false,
        loadData = loadData,
    )
}
