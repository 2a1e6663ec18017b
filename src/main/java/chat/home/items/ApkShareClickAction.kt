/*
 * Turns a click on a shared-APK message into a no-argument function that starts the revoke-type
 * request and the popup flow in the given coroutine scope.
 */
package chat.home.items

import androidx.compose.runtime.MutableState
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity.Intent
import game.hero.ui.holder.impl.chat.home.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ApkShareClickAction(
    private val scope: CoroutineScope,
    private val onAction: (Intent) -> Unit,
    private val apkShare: ChatMessage.ApkShareMessage,
    private val panelState: MutableState<PopupConfig?>
) : () -> Unit {

    override fun invoke() {
        // Each click launches its own coroutine and returns at once, because run is a suspend
        // function and the click callback is not.
        scope.launch {
            ApkShareLaunchCoroutine(
                apkShare,
                onAction,
                panelState
            ).run()
        }
    }
}
