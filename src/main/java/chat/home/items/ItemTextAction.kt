package chat.home.items

import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity.Intent2
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity.Intent2.AvatarClick

class ItemTextAction(
    private val onAction: (Intent2) -> Unit,
    private val text: String
) : () -> Unit {

    /**
     * Sends an avatar click carrying the text given at construction.
     */
    override fun invoke() {
        onAction(
            AvatarClick(text)
        )
    }
}
