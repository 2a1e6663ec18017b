/*
 * Callback that hides the popup by clearing the shared popup state.
 */
package chat.home.items

import androidx.compose.runtime.MutableState

private class PopupDismisser(private val state: MutableState<PopupConfig?>) : () -> Unit {
    override fun invoke() {
        setPopupData(state, null)
    }
}
