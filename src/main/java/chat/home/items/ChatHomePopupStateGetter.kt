/*
 * Returns the popup configuration currently held in the shared state, or null.
 */
package chat.home.items

import androidx.compose.runtime.MutableState

internal class ChatHomePopupStateGetter(
    private val state: MutableState<PopupConfig?>,
) : () -> PopupConfig? {
    override fun invoke(): PopupConfig? = state.value
}
