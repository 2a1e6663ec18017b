package ui.effect.loadmore

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import compose.async.rememberLazyGridAtEnd
import compose.async.rememberLazyListAtEnd
import compose.async.rememberStaggeredGridAtEnd
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Reads the current value of the [state] flag.
 */
fun isLazyListAtEnd(state: State<Boolean>): Boolean =
    readLazyListFlag(state)

/**
 * Reads the current value of the [state] flag.
 */
fun isLazyGridAtEnd(state: State<Boolean>): Boolean =
    readLazyGridFlag(state)

/**
 * Reads the current value of the [state] flag.
 */
fun isStaggeredGridAtEnd(state: State<Boolean>): Boolean =
    readStaggeredGridFlag(state)

/**
 * ## Load-more Compose extension for [LazyListState]
 *
 * Observes the end-of-list flag from [rememberLazyListAtEnd] and calls
 * [loadMore] each time it turns `true`.
 *
 * Uses `snapshotFlow { isLazyListAtEnd(atEnd) }` → `distinctUntilChanged()` →
 * `filter { it }` → `onEach { loadMore() }` → `launchIn()`. The pipeline runs inside
 * `LaunchedEffect(key)`, so it is cancelled when the composable leaves the
 * composition and restarted whenever [key] changes.
 *
 * @param loadMore  Callback invoked each time the end is reached.
 * @param key       Restarts the internal [LaunchedEffect] whenever this value changes.
 *                   Defaults to `null`.
 */
@Composable
fun LazyListState.loadMoreEffect(loadMore: () -> Unit, key: Any? = null): LazyListState {
    val atEnd = rememberLazyListAtEnd(this)
    // The loadMore seen here is the one present when the effect starts. A later loadMore is used
    // only after key changes.
    LaunchedEffect(key) {
        // snapshotFlow records the State read inside the helper, so it emits again whenever the
        // flag changes. distinctUntilChanged plus filter call loadMore once per false-to-true
        // change, so staying at the end calls it only once. If the flag is already true when the
        // effect starts or restarts, the first emission calls loadMore at once.
        snapshotFlow { isLazyListAtEnd(atEnd) }
            .distinctUntilChanged()
            .filter { it }
            .onEach { loadMore() }
            .launchIn(this)
    }
    // Returns the receiver so the call can be chained.
    return this
}

/**
 * ## Load-more Compose extension for [LazyGridState]
 *
 * Same pipeline as the [LazyListState] variant but uses
 * [rememberLazyGridAtEnd] for the end-of-grid flag.
 */
@Composable
fun LazyGridState.loadMoreEffect(loadMore: () -> Unit, key: Any? = null): LazyGridState {
    val atEnd = rememberLazyGridAtEnd(this)
    LaunchedEffect(key) {
        snapshotFlow { isLazyGridAtEnd(atEnd) }
            .distinctUntilChanged()
            .filter { it }
            .onEach { loadMore() }
            .launchIn(this)
    }
    return this
}

/**
 * ## Load-more Compose extension for [LazyStaggeredGridState]
 *
 * Same pipeline as the [LazyListState] variant but uses
 * [rememberStaggeredGridAtEnd] for the end-of-grid flag.
 */
@Composable
fun LazyStaggeredGridState.loadMoreEffect(loadMore: () -> Unit, key: Any? = null): LazyStaggeredGridState {
    val atEnd = rememberStaggeredGridAtEnd(this)
    LaunchedEffect(key) {
        snapshotFlow { isStaggeredGridAtEnd(atEnd) }
            .distinctUntilChanged()
            .filter { it }
            .onEach { loadMore() }
            .launchIn(this)
    }
    return this
}

/**
 * Reading value inside snapshotFlow is what makes the flag observed.
 */
private fun readLazyListFlag(state: State<Boolean>) = state.value

private fun readLazyGridFlag(state: State<Boolean>) = state.value

private fun readStaggeredGridFlag(state: State<Boolean>) = state.value
