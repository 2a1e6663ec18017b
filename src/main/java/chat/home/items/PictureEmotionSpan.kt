/*
 * Gives every item it is applied to a span of five grid cells, whatever the scope reports.
 */
package chat.home.items

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object PictureEmotionSpan {
    fun calculateSpan(scope: LazyGridItemSpanScope) = GridItemSpan(5)
}
