/*
 * Coroutine body that asks the activity for an emoticon message's revoke mode by sending a
 * GetRevokeType intent keyed by the message's client id.
 */
package chat.home.items

import androidx.compose.runtime.MutableState
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.holder.impl.chat.home.ChatMessage
import kotlinx.coroutines.CoroutineScope

internal class EmoticonItemClickCoroutine(
    private val onClick: (ChatHomeActivity.Intent) -> Unit,
    private val message: ChatMessage.RemoteEmoticonMessage,
    private val state: MutableState<PopupConfig?>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns as soon as onClick returns; the popup appears only when the handler of the intent
     * calls back into EmoticonItemResultCoroutine with a RevokeMode.
     */
    override suspend fun invoke(scope: CoroutineScope) = onClick(
        ChatHomeActivity.Intent.GetRevokeType(
            msgId = message.clientMsgId,
            callback = EmoticonItemResultCoroutine(
                message = message,
                onClick = onClick,
                state = state
            )
        )
    )
}
