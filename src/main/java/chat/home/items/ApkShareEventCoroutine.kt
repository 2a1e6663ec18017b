/*
 * Suspending callback that receives the revoke mode for an APK-share message and publishes a popup
 * configuration for it into the shared panel state.
 */
package chat.home.items

import androidx.compose.runtime.MutableState
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity.Intent
import game.hero.ui.holder.impl.chat.home.ChatMessage
import game.hero.ui.holder.impl.chat.home.RevokeMode

class ApkShareEventCoroutine(
    private val apkShare: ChatMessage.ApkShareMessage,
    private val onAction: (Intent) -> Unit,
    private val panelState: MutableState<PopupConfig?>
) : suspend (RevokeMode) -> Unit {

    /**
     * The dismiss action wraps the same panelState, so dismissing clears exactly what this call
     * set; the revoke action is added on the builder before build produces the config.
     */
    override suspend fun invoke(mode: RevokeMode) {
        panelState.value =
            PopupConfig.PopupBuilder(
                apkShare,
                onAction,
                ApkShareDismissAction(panelState)
            ).addRevokeAction(mode)
                .build()
    }
}
