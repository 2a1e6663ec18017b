/*
 * Long-press handler for a chat message. It launches a TextItemTapCoroutine in the given scope,
 * which asks for the message's revoke type and passes along the shared popup state.
 */
package chat.home.items

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity.Intent
import game.hero.ui.holder.impl.chat.home.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TextItemOffsetHandler(
    private val scope: CoroutineScope,
    private val onAction: (Intent) -> Unit,
    private val message: ChatMessage,
    private val panelState: MutableState<PopupConfig?>
) : (Offset) -> Unit {

    /**
     * A new coroutine is needed because the gesture callback is a plain function while run
     * suspends; the call returns before the request is sent.
     */
    override fun invoke(offset: Offset) {
        scope.launch {
            TextItemTapCoroutine(
                onAction,
                message,
                panelState
            ).run()
        }
    }
}
