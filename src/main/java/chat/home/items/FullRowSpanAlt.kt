/*
 * Always returns a span of 8 columns, whatever the scope holds.
 */
package chat.home.items

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object FullRowSpanAlt {
    fun span(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(8)
}
