/*
 * Clears the shared panel state to null, undoing what ApkShareEventCoroutine writes into it.
 */
package chat.home.items

import androidx.compose.runtime.MutableState

class ApkShareDismissAction(private val panelState: MutableState<PopupConfig?>) : () -> Unit {

    // Hides the popup menu
    override fun invoke() {
        panelState.value = null
    }
}
