/*
 * Stores the keyword and sets changed when the keyword differs. Changed never goes back to false:
 * "a" followed by "a" leaves it as it was.
 */
package game.hero.ui.holder.impl.create.album

internal class SetSearchKeywordState(
    private val keyword: String
) : (CreateAlbumState) -> CreateAlbumState {
    override fun invoke(state: CreateAlbumState) = state.copy(
        changed = state.changed || keyword != state.searchKeyword,
        searchKeyword = keyword,
    )
}
