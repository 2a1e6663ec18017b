package game.hero.ui.holder.impl.position

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel

/** The page a paged screen shows, kept across the screen's view being rebuilt. */
data class PositionState(val position: Int = 0) : MavericksState

class PositionViewModel(initialState: PositionState) : MavericksViewModel<PositionState>(initialState) {
    fun setPosition(position: Int) = setState { copy(position = position) }
}
