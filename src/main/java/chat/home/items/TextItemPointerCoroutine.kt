/*
 * Installs tap-gesture detection on a pointer input scope with only a long-press handler, so a
 * long press on the message starts the revoke-type request and popup flow.
 */
package chat.home.items

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity.Intent
import game.hero.ui.holder.impl.chat.home.ChatMessage
import kotlinx.coroutines.CoroutineScope

class TextItemPointerCoroutine(
    private val scope: CoroutineScope,
    private val onAction: (Intent) -> Unit,
    private val message: ChatMessage,
    private val panelState: MutableState<PopupConfig?>
) {

    /**
     * Declared as an extension on PointerInputScope so that detectTapGestures, itself an extension
     * on that scope, can be called here; the call keeps suspending while gestures are detected.
     */
    suspend fun PointerInputScope.run() {
        detectTapGestures(
            onLongPress = TextItemOffsetHandler(
                scope,
                onAction,
                message,
                panelState
            ),
        )
    }
}
