/*
 * Opens a popup for an album share message. Launched on the given scope, it sends a GetRevokeType
 * intent for the message's client id, and when the callback supplies the revoke mode it builds a
 * popup with a revoke action and stores it in the shared state.
 */
package chat.home.items

import androidx.compose.runtime.MutableState
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.holder.impl.chat.home.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChatHomeAlbumClickAction(
    private val scope: CoroutineScope,
    private val onAction: (ChatHomeActivity.Intent) -> Unit,
    private val item: ChatMessage.AlbumShareMessage,
    private val state: MutableState<PopupConfig?>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            onAction(ChatHomeActivity.Intent.GetRevokeType(item.clientMsgId) { revokeType ->
                val builder = PopupConfig.PopupBuilder(item, onAction) {
                    // The builder's dismiss callback clears the shared state, which closes the
                    // popup.
                    state.value = null
                }.addRevokeAction(revokeType)
                state.value = builder.build()
            })
        }
    }
}
