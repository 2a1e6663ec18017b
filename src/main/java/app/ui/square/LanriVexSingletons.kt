/*
 * Holds a shared 1 dp spacer for lazy staggered grid items.
 */
package app.ui.square

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object LanriVexSingletons {
    /**
     * This is a single val, so all callers share one lambda instance.
     */
    val spacerContent: @Composable LazyStaggeredGridItemScope.() -> Unit = { Spacer(modifier = Modifier.height(1.dp)) }
}
