/*
 * Each call creates a new state flow whose initial value is ImState.Preparing.
 */
package game.hero.lib.im

import kotlinx.coroutines.flow.MutableStateFlow
import state.ImState

internal object InitialStateFlowSupplier : () -> MutableStateFlow<ImState> {
    override fun invoke(): MutableStateFlow<ImState> = MutableStateFlow(ImState.Preparing)
}
