/*
 * Reads back the session Async that SessionReducer stores in the state.
 */
package game.hero.ui.holder.impl.detail.apk

import com.airbnb.mvrx.Async
import com.lanritra.api.CSDKSession

internal object SessionSelector : (ApkDetailState) -> Async<CSDKSession> {
    override fun invoke(state: ApkDetailState) = state.session
}
