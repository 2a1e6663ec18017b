package app.talsavio

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import record.GradeTodayRecord

data class TalsaVioState(
    val loadAsync: Async<List<GradeTodayRecord>> = Uninitialized,
) : MavericksState {
    /**
     * Logs only loadAsync, the sole field, under its own label.
     */
    override fun toString(): String = "TalsaVioUS(loadAsync=$loadAsync)"
}
