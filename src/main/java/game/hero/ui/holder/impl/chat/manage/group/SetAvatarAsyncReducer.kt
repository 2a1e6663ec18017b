/*
 * Copies the given avatar request status into setAvatarAsync, leaving every other state field as
 * it was.
 */
package game.hero.ui.holder.impl.chat.manage.group

import com.airbnb.mvrx.Async

internal object SetAvatarAsyncReducer : (ManageGroupState, Async<Unit>) -> ManageGroupState {

    override fun invoke(state: ManageGroupState, asyncState: Async<Unit>): ManageGroupState {
        return state.copy(setAvatarAsync = asyncState)
    }
}
