/*
 * Getter lambda that returns the popup config currently held in the Compose state, or null.
 */
package chat.home.items

import androidx.compose.runtime.MutableState

internal class PostsStateReader(
    private val state: MutableState<PopupConfig?>
) : () -> PopupConfig? {
    override fun invoke(): PopupConfig? {
        return state.component1()
    }
}
