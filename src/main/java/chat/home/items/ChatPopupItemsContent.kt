/*
 * Composable content that renders the given popup actions through itemPopupContent.
 */
package chat.home.items

import androidx.compose.runtime.Composable

class ChatPopupItemsContent(
    private val items: List<PopupAction>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        itemPopupContent(items)
    }
}
