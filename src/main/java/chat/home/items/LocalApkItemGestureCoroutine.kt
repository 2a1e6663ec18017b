package chat.home.items

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.holder.impl.chat.home.ChatMessage
import kotlinx.coroutines.CoroutineScope

/**
 * This pointer-input block wires a local APK message bubble to the popup flow.
 */
internal class LocalApkItemGestureCoroutine(
    private val scope: CoroutineScope,
    private val onClick: (ChatHomeActivity.Intent) -> Unit,
    private val message: ChatMessage.LocalApkMessage,
    private val state: MutableState<PopupConfig?>
) : suspend (PointerInputScope) -> Unit {
    /**
     * Only onLongPress is given, so plain taps reach no handler here; detectTapGestures keeps
     * suspending while the pointer input is active, so invoke does not return until this block is
     * cancelled.
     */
    override suspend fun invoke(pointerScope: PointerInputScope) {
        pointerScope.detectTapGestures(
            onLongPress = LocalApkItemTapHandler(
                scope = scope,
                onClick = onClick,
                message = message,
                state = state
            )
        )
    }
}
