/*
 * Reducer that stores the latest create request status in createAsync.
 */
package game.hero.ui.holder.impl.apk.tag.create

import com.airbnb.mvrx.Async

internal data object CreateAsyncReducer : (CreateTagState, Async<Unit>) -> CreateTagState {
    override fun invoke(state: CreateTagState, async: Async<Unit>) = state.copy(createAsync = async)
}
