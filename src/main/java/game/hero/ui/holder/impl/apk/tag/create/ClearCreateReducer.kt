/*
 * Reducer that clears the stored apkId and leaves other fields unchanged.
 */
package game.hero.ui.holder.impl.apk.tag.create

internal data object ClearCreateReducer : (CreateTagState, Unit) -> CreateTagState {
    override fun invoke(state: CreateTagState, result: Unit) = state.copy(apkId = null)
}
