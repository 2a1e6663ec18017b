/*
 * Suspending callback that takes a revoke mode, builds a popup for the text message with revoke
 * and copy actions, and stores it in the shared state. The popup's dismiss callback sets that
 * state back to null.
 */
package chat.home.items

import androidx.compose.runtime.MutableState
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.holder.impl.chat.home.ChatMessage
import game.hero.ui.holder.impl.chat.home.RevokeMode

internal class ChatHomeTextItemCoroutine(
    private val item: ChatMessage,
    private val onAction: (ChatHomeActivity.Intent) -> Unit,
    private val state: MutableState<PopupConfig?>,
) : suspend (RevokeMode) -> Unit {
    override suspend fun invoke(revokeType: RevokeMode) {
        val config = PopupConfig.PopupBuilder(item, onAction) {
            state.value = null
        }.addRevokeAction(revokeType).addCopyAction().build()
        state.value = config
    }
}
