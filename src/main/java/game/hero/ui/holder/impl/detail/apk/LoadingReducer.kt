/*
 * Stores the given loading Async in the state, replacing the previous one.
 */
package game.hero.ui.holder.impl.detail.apk

import com.airbnb.mvrx.Async

internal object LoadingReducer : (ApkDetailState, Async<Boolean>) -> ApkDetailState {
    override fun invoke(state: ApkDetailState, loading: Async<Boolean>) =
        state.copy(loading = loading)
}
