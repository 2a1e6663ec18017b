/*
 * Gives read access to the shared popup state, returning its current configuration or null.
 */
package chat.home.items

import androidx.compose.runtime.MutableState

internal class ChatHomeStateGetter(
    private val state: MutableState<PopupConfig?>,
) : () -> PopupConfig? {
    override fun invoke(): PopupConfig? {
        return state.value
    }
}
