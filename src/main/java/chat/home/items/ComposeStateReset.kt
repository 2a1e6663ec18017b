/*
 * Lambda that hides the popup by writing null through the state's setter.
 */
package chat.home.items

import androidx.compose.runtime.MutableState

internal class ComposeStateReset(
    private val state: MutableState<PopupConfig?>
) : () -> Unit {
    override fun invoke() {
        state.component2().invoke(null)
    }
}
