package chat.home.items

import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity

/**
 * Click handler that forwards a PickImage intent to onAction on each invocation.
 */
class MoreOptionSelectAction(private val onAction: (ChatHomeActivity.Intent) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onAction(ChatHomeActivity.Intent.PickImage)
    }
}
