/*
 * Click handler that passes its stored path to onAction as a SendEmoticon intent, along with the
 * fixed values 64 and 64.
 */
package chat.home.items

import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity

class EmotionClickAction(
    private val onAction: (ChatHomeActivity.Intent) -> Unit,
    private val path: String,
) : Function0<Unit> {
    override fun invoke() {
        onAction(ChatHomeActivity.Intent.SendEmoticon(path, 64, 64))
    }
}
