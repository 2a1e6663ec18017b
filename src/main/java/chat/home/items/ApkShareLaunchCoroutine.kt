/*
 * First step of the APK-share popup flow. It sends a GetRevokeType intent that carries the
 * message's client id and an ApkShareEventCoroutine callback, and that callback builds the popup
 * once it is called with a revoke mode.
 */
package chat.home.items

import androidx.compose.runtime.MutableState
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity.Intent
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity.Intent.GetRevokeType
import game.hero.ui.holder.impl.chat.home.ChatMessage

class ApkShareLaunchCoroutine(
    private val apkShare: ChatMessage.ApkShareMessage,
    private val onAction: (Intent) -> Unit,
    private val panelState: MutableState<PopupConfig?>
) {

    /**
     * Makes no suspending call of its own; it hands the intent to onAction and returns.
     */
    suspend fun run() {
        onAction(
            GetRevokeType(
                apkShare.clientMsgId,
                ApkShareEventCoroutine(
                    apkShare,
                    onAction,
                    panelState
                )
            )
        )
    }
}
