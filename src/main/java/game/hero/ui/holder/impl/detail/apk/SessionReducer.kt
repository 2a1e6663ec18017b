/*
 * Puts the given session Async into the state as is, replacing any earlier one.
 */
package game.hero.ui.holder.impl.detail.apk

import com.airbnb.mvrx.Async
import com.lanritra.api.CSDKSession

internal object SessionReducer : (ApkDetailState, Async<CSDKSession>) -> ApkDetailState {
    override fun invoke(state: ApkDetailState, session: Async<CSDKSession>) =
        state.copy(session = session)
}
