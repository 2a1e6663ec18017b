/*
 * Suspend callback that asks the activity for the message's revoke type. It passes an
 * ApkItemClickCoroutine as the callback, so the popup is built only when that callback receives a
 * RevokeMode.
 */
package chat.home.items

import androidx.compose.runtime.MutableState
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.holder.impl.chat.home.ChatMessage
import kotlinx.coroutines.CoroutineScope

internal class ApkItemEventCoroutine(
    private val item: ChatMessage.LocalApkMessage,
    private val onAction: (ChatHomeActivity.Intent) -> Unit,
    private val state: MutableState<PopupConfig?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onAction(
            ChatHomeActivity.Intent.GetRevokeType(
                msgId = item.clientMsgId,
                callback = ApkItemClickCoroutine(item, onAction, state)
            )
        )
    }
}
