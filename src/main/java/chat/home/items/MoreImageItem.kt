/*
 * Draws a more-panel button with the image icon and label through showMorePanelBtn. Its click
 * sends a PickImage intent by way of MoreOptionSelectAction.
 */
package chat.home.items

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.element.traditional.R

class MoreImageItem(private val onAction: (ChatHomeActivity.Intent) -> Unit, private val index: Int) {
    @Composable
    fun drawMoreImage(item: LazyGridItemScope) {
        // Rebuilt only when onAction changes, so recompositions reuse one handler.
        val action = remember(onAction) { MoreOptionSelectAction(onAction) }
        showMorePanelBtn(R.drawable.ic_chat_home_more_img, R.string.string_chat_home_more_img, action)
    }
}
