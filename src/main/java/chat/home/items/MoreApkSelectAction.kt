package chat.home.items

import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity

/**
 * Click handler that forwards a SelectApk intent to onAction each time it runs.
 */
class MoreApkSelectAction(private val onAction: (ChatHomeActivity.Intent) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onAction(ChatHomeActivity.Intent.SelectApk)
    }
}
