/*
 * Counterpart of ApkShareLaunchCoroutine for any chat message. It dispatches GetRevokeType with
 * the message's client id and a ChatHomeTextItemCoroutine callback, which is given the message,
 * onAction and the same panel state.
 */
package chat.home.items

import androidx.compose.runtime.MutableState
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity.Intent
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity.Intent.GetRevokeType
import game.hero.ui.holder.impl.chat.home.ChatMessage

class TextItemTapCoroutine(
    private val onAction: (Intent) -> Unit,
    private val message: ChatMessage,
    private val panelState: MutableState<PopupConfig?>
) {

    /**
     * Started from TextItemOffsetHandler on a long press, not on a plain tap.
     */
    suspend fun run() {
        onAction(
            GetRevokeType(
                message.clientMsgId,
                ChatHomeTextItemCoroutine(
                    message,
                    onAction,
                    panelState
                )
            )
        )
    }
}
