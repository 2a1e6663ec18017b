/*
 * Builds a new Unit signal flow on each call; one extra buffer slot with DROP_LATEST keeps emits
 * from suspending and drops a signal while another is still buffered.
 */
package game.hero.data.repository

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

private object FlowBufferSupplier : Function0<MutableSharedFlow<Unit>> {
    override fun invoke(): MutableSharedFlow<Unit> {
        return MutableSharedFlow(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_LATEST,
        )
    }
}
