/*
 * Reads the update-info request status out of the group-management state.
 */
package game.hero.ui.holder.impl.chat.manage.group

import com.airbnb.mvrx.Async

internal object UpdateInfoAsyncAccessor : (ManageGroupState) -> Async<Unit> {

        override fun invoke(state: ManageGroupState) = state.updateInfoAsync


    }
