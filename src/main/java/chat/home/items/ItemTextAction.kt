/*
 * Dispatches an AvatarClick intent carrying the stored text to onAction each time it is invoked;
 * the text is passed unchanged.
 */
package chat.home.items

import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity.Intent
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity.Intent.AvatarClick

class ItemTextAction(
    private val onAction: (Intent) -> Unit,
    private val text: String
) : () -> Unit {

    override fun invoke() {
        onAction(
            AvatarClick(text)
        )
    }
}
