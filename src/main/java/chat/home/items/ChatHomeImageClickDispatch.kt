/*
 * Sends a WatchImage intent carrying the supplied message's client id, and sends nothing when the
 * supplier returns no message.
 */
package chat.home.items

import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.holder.impl.chat.home.ChatMessage

internal class ChatHomeImageClickDispatch(
    private val supplier: () -> ChatMessage?,
    private val onAction: (ChatHomeActivity.Intent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        supplier()?.clientMsgId?.let {
            onAction(ChatHomeActivity.Intent.WatchImage(it))
        }
    }
}
