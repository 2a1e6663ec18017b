/*
 * Lambda that hides the popup by writing null to the state.
 */
package chat.home.items

import androidx.compose.runtime.MutableState

internal class PostsStateReset(
    private val state: MutableState<PopupConfig?>
) : () -> Unit {
    override fun invoke() = state.component2().invoke(null)
}
