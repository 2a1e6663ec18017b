/*
 * Reducer that stores an Async<GroupInfo> in the fetchInfoAsync field of a state copy and leaves
 * the other fields as they are.
 */
package game.hero.ui.holder.impl.chat.manage.group

import com.airbnb.mvrx.Async
import groupinfo.GroupInfo

internal object SetAgreeInviteAsyncState: (ManageGroupState, Async<GroupInfo>) -> ManageGroupState {
    override fun invoke(loadData: ManageGroupState, it: Async<GroupInfo>)
            = loadData.copy(fetchInfoAsync = it)
}
