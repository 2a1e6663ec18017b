/*
 * Resets the shared popup configuration to null, which leaves no popup set.
 */
package chat.home.items

import androidx.compose.runtime.MutableState

internal class ChatHomeStateResetter(
    private val state: MutableState<PopupConfig?>,
) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
