/*
 * Callback that turns a revoke mode into a popup for an emoticon message and shows it by storing
 * the result in the shared state.
 */
package chat.home.items

import androidx.compose.runtime.MutableState
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.holder.impl.chat.home.ChatMessage
import game.hero.ui.holder.impl.chat.home.RevokeMode

internal class EmoticonItemResultCoroutine(
    private val message: ChatMessage.RemoteEmoticonMessage,
    private val onClick: (ChatHomeActivity.Intent) -> Unit,
    private val state: MutableState<PopupConfig?>
) : suspend (RevokeMode) -> Unit {
    /**
     * The builder receives an EmoticonItemStateReset so its actions can dismiss the popup, and the
     * revoke action is added before the emoticon action.
     */
    override suspend fun invoke(revokeMode: RevokeMode) = state.component2().invoke(
        PopupConfig.PopupBuilder(
            message,
            onClick,
            EmoticonItemStateReset(state)
        ).addRevokeAction(revokeMode).addEmoticonAction().build()
    )
}
