/*
 * Suspend callback that takes a revoke mode, builds a popup for a local APK message and stores it
 * in the shared popup state. The popup's clear action resets that same state to null.
 */
package chat.home.items

import androidx.compose.runtime.MutableState
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.holder.impl.chat.home.ChatMessage
import game.hero.ui.holder.impl.chat.home.RevokeMode

internal class ApkItemClickCoroutine(
    private val item: ChatMessage.LocalApkMessage,
    private val onAction: (ChatHomeActivity.Intent) -> Unit,
    private val state: MutableState<PopupConfig?>
) : suspend (RevokeMode) -> Unit {

    override suspend fun invoke(revokeMode: RevokeMode) {
        // addRevokeAction is called before build, so the built config already holds the action for
        // the given revoke mode.
        setPopupData(
            state,
            PopupConfig.PopupBuilder(
                item = item,
                onAction = onAction,
                onClear = ClearPopupAction(state)
            )
                .addRevokeAction(revokeMode)
                .build()
        )
    }
}
