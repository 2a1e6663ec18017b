/*
 * Reads back the loading Async that LoadingReducer stores.
 */
package game.hero.ui.holder.impl.detail.apk

import com.airbnb.mvrx.Async

internal object LoadingSelector : (ApkDetailState) -> Async<Boolean> {
    override fun invoke(state: ApkDetailState) = state.loading
}
