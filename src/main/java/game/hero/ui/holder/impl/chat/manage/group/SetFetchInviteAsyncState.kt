/*
 * Reducer that stores an Async<InviteInfo> in the fetchInviteAsync field of a state copy and
 * leaves the other fields as they are.
 */
package game.hero.ui.holder.impl.chat.manage.group

import com.airbnb.mvrx.Async
import inviteinfo.InviteInfo

internal object SetFetchInviteAsyncState: (ManageGroupState, Async<InviteInfo>) -> ManageGroupState {
    override fun invoke(loadData: ManageGroupState, it: Async<InviteInfo>)
            = loadData.copy(fetchInviteAsync = it)
}
