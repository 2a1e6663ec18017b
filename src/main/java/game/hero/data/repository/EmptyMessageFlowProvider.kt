/*
 * Factory that builds a new MutableStateFlow of pending image messages, starting empty, on every
 * call, so separate callers never share one flow.
 */
package game.hero.data.repository

import imagemessage.PendingImageMessage
import kotlinx.coroutines.flow.MutableStateFlow

internal object EmptyMessageFlowProvider : () -> MutableStateFlow<List<PendingImageMessage>> {
    override fun invoke(): MutableStateFlow<List<PendingImageMessage>> {
        return MutableStateFlow(emptyList())
    }
}
