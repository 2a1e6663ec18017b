/*
 * Reads the current popup config, which may be null, from the shared popup state through
 * getPopupData.
 */
package chat.home.items

import androidx.compose.runtime.MutableState

private class PopupStateGetter(private val state: MutableState<PopupConfig?>) : () -> PopupConfig? {
    override fun invoke(): PopupConfig? {
        return getPopupData(state)
    }
}
