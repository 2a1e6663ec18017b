/*
 * Reads the current popup configuration from the shared Compose state, or null when none is set.
 */
package chat.home.items

import androidx.compose.runtime.MutableState

internal class ChatHomeAlbumStateGetter(
    private val state: MutableState<PopupConfig?>,
) : () -> PopupConfig? {
    override fun invoke(): PopupConfig? {
        return state.value
    }
}
