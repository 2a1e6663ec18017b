/*
 * Reducer that ignores the current state and returns a default TalsaTroState.
 */
package game.hero.ui.holder.impl.apk.search

internal object ClearSearchReducer : (TalsaTroState) -> TalsaTroState {
    override fun invoke(state: TalsaTroState): TalsaTroState {
        return TalsaTroState()
    }
}
