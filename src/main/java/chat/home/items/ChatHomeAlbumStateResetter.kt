/*
 * Clears the shared popup configuration by setting the Compose state to null.
 */
package chat.home.items

import androidx.compose.runtime.MutableState

internal class ChatHomeAlbumStateResetter(
    private val state: MutableState<PopupConfig?>,
) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
