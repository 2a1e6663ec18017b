/*
 * Returns whatever popup configuration the shared state holds right now, possibly null.
 */
package chat.home.items

import androidx.compose.runtime.MutableState

internal class ChatHomeTextStateGetter(
    private val state: MutableState<PopupConfig?>,
) : () -> PopupConfig? {
    override fun invoke(): PopupConfig? = state.value
}
