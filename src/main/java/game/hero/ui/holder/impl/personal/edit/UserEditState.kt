package game.hero.ui.holder.impl.personal.edit

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/** The profile changes in flight: each is Loading while sent, then Success or Fail. */
data class UserEditState(
    val updateAvatarState: Async<Unit> = Uninitialized,
    val updateNickState: Async<Unit> = Uninitialized,
    val updateSignatureState: Async<Unit> = Uninitialized,
    val updateHidePlayState: Async<Unit> = Uninitialized,
) : MavericksState
