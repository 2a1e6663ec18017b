/*
 * Returns the state's saveAsync value so that callers can select that property alone.
 */
package game.hero.ui.holder.impl.create.album

import com.airbnb.mvrx.Async

internal object SaveAsyncProperty : (CreateAlbumState) -> Async<Unit> {
    override fun invoke(state: CreateAlbumState) = state.saveAsync
}
