/*
 * Stores the given update-info request status in the group-management state and leaves every other
 * field unchanged.
 */
package game.hero.ui.holder.impl.chat.manage.group

import com.airbnb.mvrx.Async

internal object ClearUpdateInfoReducer : (ManageGroupState, Async<Unit>) -> ManageGroupState {

        override fun invoke(state: ManageGroupState, updateInfoAsync: Async<Unit>): ManageGroupState {
            return state.copy(updateInfoAsync = updateInfoAsync)
        }
    }
