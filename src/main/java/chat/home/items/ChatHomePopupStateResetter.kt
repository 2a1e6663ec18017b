/*
 * Dismisses the popup by writing null into the shared popup state.
 */
package chat.home.items

import androidx.compose.runtime.MutableState

internal class ChatHomePopupStateResetter(
    private val state: MutableState<PopupConfig?>,
) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
