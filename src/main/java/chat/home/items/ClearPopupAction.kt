/*
 * Callback that closes the popup by setting the shared popup state to null.
 */
package chat.home.items

import androidx.compose.runtime.MutableState

internal class ClearPopupAction(
    private val state: MutableState<PopupConfig?>
) : () -> Unit {

    override fun invoke() {
        setPopupData(state, null)
    }
}
