/*
 * Callback that builds a shared-post popup from a revoke mode and shows it by storing it in the
 * state.
 */
package chat.home.items

import androidx.compose.runtime.MutableState
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.holder.impl.chat.home.ChatMessage
import game.hero.ui.holder.impl.chat.home.RevokeMode

internal class PostsItemResultCoroutine(
    private val message: ChatMessage.PostsShareMessage,
    private val onClick: (ChatHomeActivity.Intent) -> Unit,
    private val state: MutableState<PopupConfig?>
) : suspend (RevokeMode) -> Unit {
    /**
     * Unlike the emoticon variant, only the revoke action is added before build, with
     * PostsItemStateReset as the dismiss callback.
     */
    override suspend fun invoke(revokeMode: RevokeMode) = state.component2().invoke(
        PopupConfig.PopupBuilder(
            message,
            onClick,
            PostsItemStateReset(state)
        ).addRevokeAction(revokeMode).build()
    )
}
