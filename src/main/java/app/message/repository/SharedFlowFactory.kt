/*
 * Each call makes a new MutableSharedFlow<Unit> that replays nothing to new collectors and buffers
 * one pending signal. An emission made while that slot is full is dropped.
 */
package app.message.repository

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

private object SharedFlowFactory : () -> MutableSharedFlow<Unit> {

    override fun invoke(): MutableSharedFlow<Unit> {
        return MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_LATEST
        )
    }

}
