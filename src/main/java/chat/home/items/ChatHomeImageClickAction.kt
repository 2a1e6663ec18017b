/*
 * Shows a popup for an image message. On the given scope it asks the supplier for the message and
 * sends a GetRevokeType intent for its client id. When the callback supplies the revoke mode, it
 * stores a popup with revoke and emoticon actions in the shared state.
 */
package chat.home.items

import androidx.compose.runtime.MutableState
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.holder.impl.chat.home.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChatHomeImageClickAction(
    private val scope: CoroutineScope,
    private val supplier: () -> ChatMessage?,
    private val onAction: (ChatHomeActivity.Intent) -> Unit,
    private val state: MutableState<PopupConfig?>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // When the supplier returns null, no intent is sent and the state is left unchanged.
            supplier()?.let { draft ->
                onAction(ChatHomeActivity.Intent.GetRevokeType(draft.clientMsgId) { revokeType ->
                    val builder = PopupConfig.PopupBuilder(draft, onAction) {
                        state.value = null
                    }.addRevokeAction(revokeType).addEmoticonAction()
                    state.value = builder.build()
                })
            }

        }
    }
}
