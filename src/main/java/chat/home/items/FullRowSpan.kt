/*
 * Returns a fixed span of 8 columns and ignores the span scope.
 */
package chat.home.items

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object FullRowSpan {
    fun span(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(8)
}
