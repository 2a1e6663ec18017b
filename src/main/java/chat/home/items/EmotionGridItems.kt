/*
 * Renders one emoticon cell of a lazy grid. It looks up the path at the given index and draws it
 * with Avatar in a full-width square. Tapping the cell sends a SendEmoticon intent through
 * EmotionClickAction.
 */
package chat.home.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import widget.Avatar

class EmotionGridItems(
    private val items: List<String>,
    private val onClick: (ChatHomeActivity.Intent) -> Unit,
    private val columns: Int,
) {
    @Composable
    operator fun invoke(lazyGridScope: LazyGridItemScope, index: Int) {
        // The index must lie in 0 until items.size, or this lookup throws.
        val path = items[index]
        val modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
        // Keyed on onClick and path, so the same handler object is reused across recompositions
        // until either one changes.
        val action = remember(onClick, path) { EmotionClickAction(onClick, path) }
        Avatar(path, modifier.clickable(onClick = action))
    }
}
