/*
 * Clears the shared text popup state by assigning it null.
 */
package chat.home.items

import androidx.compose.runtime.MutableState

internal class ChatHomeTextStateResetter(
    private val state: MutableState<PopupConfig?>,
) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
