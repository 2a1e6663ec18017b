/*
 * Reducer that stores an Async<CSDKSession> in the agreeInviteAsync field of a state copy and
 * leaves the other fields as they are.
 */
package game.hero.ui.holder.impl.chat.manage.group

import com.airbnb.mvrx.Async
import com.lanritra.api.CSDKSession

internal object SetLoadSessionState: (ManageGroupState, Async<CSDKSession>) -> ManageGroupState {
    override fun invoke(loadData: ManageGroupState, it: Async<CSDKSession>)
            = loadData.copy(agreeInviteAsync = it)
}
