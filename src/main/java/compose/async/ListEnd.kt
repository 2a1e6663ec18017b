/*
 * Compose helpers for paged lists. rememberRefreshState wraps pull-to-refresh, and each
 * remember*AtEnd turns a lazy list, grid or staggered grid state into a derived Boolean that is
 * true once the last item is visible, for callers that load the next page. The derived state is
 * kept per state object and recomputes when the layout info it reads changes.
 */
package compose.async

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

/** The pull-to-refresh state of a list; [refreshing] is read on each composition. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberRefreshState(refreshing: () -> Boolean, onRefresh: () -> Unit): PullRefreshState =
    rememberPullRefreshState(refreshing(), onRefresh)

/** True while the last item of the list is visible. */
@Composable
fun rememberLazyListAtEnd(state: LazyListState): State<Boolean> = remember(state) {
    derivedStateOf { state.layoutInfo.let { atEnd(it.visibleItemsInfo.lastOrNull()?.index, it.totalItemsCount) } }
}

@Composable
fun rememberLazyGridAtEnd(state: LazyGridState): State<Boolean> = remember(state) {
    derivedStateOf { state.layoutInfo.let { atEnd(it.visibleItemsInfo.lastOrNull()?.index, it.totalItemsCount) } }
}

@Composable
fun rememberStaggeredGridAtEnd(state: LazyStaggeredGridState): State<Boolean> = remember(state) {
    // The largest visible index is used instead of the list's last entry, so the result does not
    // depend on the order of visible items across lanes.
    derivedStateOf { state.layoutInfo.let { atEnd(it.visibleItemsInfo.maxOfOrNull { i -> i.index }, it.totalItemsCount) } }
}

/**
 * Needs a visible item whose index reaches the last one, so an empty list is never at its end;
 * with 20 items a last visible index of 19 gives true and 18 gives false.
 */
private fun atEnd(lastVisible: Int?, total: Int) = lastVisible != null && total > 0 && lastVisible >= total - 1
