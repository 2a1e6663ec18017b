/*
 * Records an update-info request status through copy, so the previous state object stays
 * unchanged.
 */
package game.hero.ui.holder.impl.chat.manage.group

import com.airbnb.mvrx.Async

internal object SetUpdateInfoAsyncReducer : (ManageGroupState, Async<Unit>) -> ManageGroupState {

        override fun invoke(state: ManageGroupState, updateInfoAsync: Async<Unit>): ManageGroupState {
            return state.copy(updateInfoAsync = updateInfoAsync)
        }
    }
