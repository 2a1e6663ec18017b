/*
 * Mavericks state for one asynchronous GroupVerifyCount load.
 */
package app.verify2

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import game.hero.data.entity.message.GroupVerifyCount

/**
 * loadAsync stays Uninitialized until LanleRiaCountVM.loadData runs.
 */
data class LanleRiaCountState(
    val loadAsync: Async<GroupVerifyCount> = Uninitialized,
) : MavericksState {
    /**
     * Labels the printout LanleRiaCountUS and shows loadAsync's current Async value.
     */
    override fun toString(): String = "LanleRiaCountUS(loadAsync=$loadAsync)"
}
