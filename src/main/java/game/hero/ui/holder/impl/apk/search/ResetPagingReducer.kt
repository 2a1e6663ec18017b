/*
 * Reducer that keeps the query and filter but swaps the paging data for an empty PagingData,
 * discarding the pages already loaded.
 */
package game.hero.ui.holder.impl.apk.search

import paging.PagingData

internal object ResetPagingReducer : (TalsaTroState) -> TalsaTroState {
    override fun invoke(state: TalsaTroState): TalsaTroState {
        return state.copy(filter = state.filter, paging = PagingData())
    }
}
