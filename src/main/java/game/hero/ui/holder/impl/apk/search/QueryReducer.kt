/*
 * Reducer that changes only the query field and keeps the filter and paging as they are; a null
 * query is stored unchanged.
 */
package game.hero.ui.holder.impl.apk.search

internal class QueryReducer(
        private val query: String?
) : (TalsaTroState) -> TalsaTroState {
    override fun invoke(state: TalsaTroState): TalsaTroState {
        return state.copy(query = query)
    }
}
