/*
 * Fills a LazyListScope with one lazy item per color in list. Each item is drawn by ColorItem with
 * the same onStyle callback.
 */
package createcourse

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import game.hero.data.entity.common.rich.RichStyle

private class LazyRowBuilder(
    private val list: List<Color>,
    private val onStyle: (RichStyle) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.items(list.size) { index ->
            val color = list[index]
            // The gap comes before every item except the first, so three colors give two 27dp
            // spacers.
            if (index > 0) Spacer(modifier = Modifier.width(27.dp))
            ColorItem(color, onStyle)
        }
    }
}
