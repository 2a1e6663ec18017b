/*
 * Gives a lazy grid item a span of five columns.
 */
package chat.home.items

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object FullSpanLambda : Function1<LazyGridItemSpanScope, GridItemSpan> {
    /**
     * Returns five whatever the scope reports.
     */
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(5)
}
