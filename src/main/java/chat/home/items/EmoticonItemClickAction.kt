/*
 * Click callback for a remote emoticon message that starts the popup flow without blocking the
 * caller.
 */
package chat.home.items

import androidx.compose.runtime.MutableState
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.holder.impl.chat.home.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EmoticonItemClickAction(
    private val scope: CoroutineScope,
    private val onClick: (ChatHomeActivity.Intent) -> Unit,
    private val message: ChatMessage.RemoteEmoticonMessage,
    private val state: MutableState<PopupConfig?>
) : () -> Unit {
    /**
     * Each click launches a separate EmoticonItemClickCoroutine in the given scope, so repeated
     * clicks start independent jobs that are cancelled together with that scope.
     */
    override fun invoke() {
        scope.launch(
            block = EmoticonItemClickCoroutine(
                onClick = onClick,
                message = message,
                state = state
            )
        )
    }
}
