/*
 * Holds an empty composable item lambda for a lazy staggered grid item scope, which draws nothing.
 */
package app.ui.albumcompose

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

object IndexAlbumPageComposables {
    val itemLambda: (@Composable LazyStaggeredGridItemScope.() -> Unit) = {}
}
