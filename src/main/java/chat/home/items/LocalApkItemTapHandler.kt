/*
 * Long-press handler for a local APK message that launches an ApkItemEventCoroutine with the
 * message, intent sink and popup state.
 */
package chat.home.items

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.holder.impl.chat.home.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LocalApkItemTapHandler(
    private val scope: CoroutineScope,
    private val onClick: (ChatHomeActivity.Intent) -> Unit,
    private val message: ChatMessage.LocalApkMessage,
    private val state: MutableState<PopupConfig?>
) : (Offset) -> Unit {
    /**
     * The press offset is ignored, and launching moves the suspend work out of the non-suspending
     * gesture callback.
     */
    override fun invoke(offset: Offset) {
        scope.launch(
            block = ApkItemEventCoroutine(message, onClick, state)
        )
    }
}
