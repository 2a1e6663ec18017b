/*
 * Dismiss callback given to the shared-post popup builder; it sets the popup state to null.
 */
package chat.home.items

import androidx.compose.runtime.MutableState

internal class PostsItemStateReset(
    private val state: MutableState<PopupConfig?>
) : () -> Unit {
    override fun invoke() = state.component2().invoke(null)
}
