/*
 * Builds the status rows and status screens for paged and async data in Compose lazy lists, grids
 * and staggered grids, driven by a mavericks Async state plus paging flags. Each lazy-scope entry
 * point reads the state and returns without adding anything while it is Uninitialized. Otherwise
 * it adds one status item whose key comes from statusText and fills it with empty, loading or fail
 * content. The WithViewModel variants only supply BaseViewModel refresh and loadNextPage as
 * default actions and forward everything else. asyncStatus and lazyStaggeredGridPagingStatus are
 * composables that choose between status UI and the caller's own content, rather than adding a
 * lazy item.
 */
package compose.async

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized as AsyncDefaults
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import ui.clickable.modifier.clickableCustom
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import common.diff.DiffItem
import personal.ErrorMessageMapper
import game.hero.ui.element.traditional.R
import paging.PagingData
import theme.AppColorsHolder
import game.hero.ui.holder.base.vm.BaseViewModel

/**
 * Builds the lazy item key, so the status item gets a new key whenever its category changes. The
 * branches are checked in order, and the empty check comes before hasMore. For example, Success
 * with isEmptyPage=true and hasMore=true gives "empty status". Success with both flags false gives
 * "none". Loading with isFullStatus=true gives "full loading status".
 */
private fun statusText(
    isEmptyPage: Boolean,
    isFullStatus: Boolean,
    state: Async<*>,
    hasMore: Boolean,
): String {
    // Only a Success counts as having data, so Loading and Fail fall through to the later branches
    // whatever the page flags are.
    val hasData = state is Success<*>
    return when {
        hasData && isEmptyPage -> "empty status"
        hasData && hasMore -> "success status"
        // A full status is checked before the plain one, so the same Loading or Fail state gets a
        // different key when it switches between the full-screen and the compact row layout.
        state is Loading && isFullStatus -> "full loading status"
        state is Loading -> "loading status"
        state is Fail && isFullStatus -> "full fail status"
        state is Fail -> "fail status"
        else -> "none"
    }
}

/**
 * The whole column is one click target that calls emptyAction. The caller's modifier comes first,
 * so size and padding set by the caller also fall inside the clickable area.
 */
@Composable
fun defaultEmptyContent(
    modifier: Modifier = Modifier,
    @StringRes messageId: Int = R.string.string_rv_status_empty,
    emptyAction: () -> Unit,
) {
    // Text color comes from the theme composition local, so the text follows whatever
    // AppColorsHolder provides at this point in the tree.
    val colors = AppColorsHolder.local.current
    Column(
        modifier = modifier.clickableCustom(
            enabled = true,
            onClick = emptyAction,
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The illustration takes 30% of the width available to the column, so it scales with the
        // caller's modifier rather than having a fixed size.
        Image(
            painter = painterResource(R.drawable.ic_rv_full_status_empty),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(.3f),
        )
        Spacer(modifier = Modifier.height(23.dp))
        Text(
            text = stringResource(messageId),
            color = colors.textColor,
            fontSize = 44.sp
        )
    }
}

/**
 * The message comes from ErrorMessageMapper, given the error and the generic error string
 * resource. Both layouts call loadAction when tapped, so tapping the failure retries the load.
 * isFullStatus only chooses between a centered full-size column and a compact full-width row.
 */
@Composable
private fun defaultFailContent(isFullStatus: Boolean, error: Throwable, loadAction: () -> Unit) {
    val colors = AppColorsHolder.local.current
    val text = ErrorMessageMapper.toResultFromRes(error, R.string.string_rv_status_error).failMsg
    val painter = painterResource(R.drawable.ic_rv_full_status_error)
    // The full form fills all available space. The compact form fits inside a list row, with the
    // image at 15% of the row width and a 48dp gap before the text.
    if (isFullStatus) {
        Column(
            modifier = Modifier.fillMaxSize().clickableCustom(
                enabled = true,
                onClick = loadAction,
            ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(.3f),
            )
            Spacer(modifier = Modifier.height(23.dp))
            Text(
                text = text,
                color = colors.textColor,
                fontSize = 44.sp,
                textAlign = TextAlign.Center,
            )
        }
    } else {
        // clickableCustom comes before padding, so the 24dp vertical padding lies inside the
        // tappable area.
        Row(
            modifier = Modifier.fillMaxWidth().clickableCustom(
                enabled = true,
                onClick = loadAction,
            ).padding(vertical = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painter = painter, contentDescription = null, modifier = Modifier.fillMaxWidth(.15f))
            Spacer(modifier = Modifier.width(48.dp))
            Text(
                text = text,
                color = colors.textColor,
                fontSize = 44.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The Lottie composition is loaded from a raw resource and read through a delegate, so this
 * recomposes once loading finishes. The same composition and text are used by both the full-screen
 * column and the compact row.
 */
@Composable
fun defaultLoadingContent(
    isFullStatus: Boolean,
) {
    val colors = AppColorsHolder.local.current
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading))
    val loadingText = stringResource(R.string.string_rv_status_loading)

    if (isFullStatus) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // aspectRatio(1f) keeps the animation square at 30% of the width. IterateForever with
            // reverseOnRepeat plays it forward and backward for as long as it is shown.
            LottieAnimation(
                composition = composition,
                modifier = Modifier.fillMaxWidth(.3f).aspectRatio(1f),
                iterations = LottieConstants.IterateForever,
                reverseOnRepeat = true
            )
            Spacer(modifier = Modifier.height(23.dp))
            Text(
                text = loadingText,
                color = colors.textColor,
                fontSize = 44.sp
            )
        }
    } else {
        // The compact form shows a smaller animation at 10% of the width, beside the loading text,
        // with 24dp of vertical padding.
        Row(
            modifier = Modifier.fillMaxSize().padding(vertical = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LottieAnimation(
                composition = composition,
                modifier = Modifier.fillMaxWidth(.1f).aspectRatio(1f),
                iterations = LottieConstants.IterateForever,
                reverseOnRepeat = true
            )
            Spacer(modifier = Modifier.width(48.dp))
            Text(
                text = loadingText,
                color = colors.textColor,
                fontSize = 44.sp
            )
        }
    }
}

/**
 * Fills loadAction from viewModel.loadNextPage and forwards to itemPagingStatusInStaggeredGrid.
 * There is no empty-page handling on this path.
 */
fun <T: DiffItem> LazyStaggeredGridScope.staggeredItemPagingStatusWithViewModel(
    pagingData: PagingData<T>,
    viewModel: BaseViewModel<*, *>,
    modifier: Modifier = Modifier,
    loadingContent: @Composable (isFullStatus: Boolean) -> Unit = { defaultLoadingContent(it) },
    failContent: @Composable (
        isFullStatus: Boolean,
        error: Throwable,
        loadAction: () -> Unit,
    ) -> Unit = { isFullStatus, error, loadAction -> defaultFailContent(isFullStatus, error, loadAction) },
    loadAction: () -> Unit = viewModel::loadNextPage,
) {
    itemPagingStatusInStaggeredGrid(
        pagingData = pagingData,
        modifier = modifier,
        loadingContent = loadingContent,
        failContent = failContent,
        loadAction = loadAction
    )
}

/**
 * isEmptyPage and isFullStatus are always false here, so the key can only be "loading status",
 * "fail status", "success status" or "none". For example, Success with hasMore=false gives the key
 * "none" and an item with nothing drawn in it.
 */
fun <T: DiffItem> LazyStaggeredGridScope.itemPagingStatusInStaggeredGrid(
    pagingData: PagingData<T>,
    modifier: Modifier = Modifier,
    loadingContent: @Composable (isFullStatus: Boolean) -> Unit = { defaultLoadingContent(it) },
    failContent: @Composable (
        isFullStatus: Boolean,
        error: Throwable,
        loadAction: () -> Unit,
    ) -> Unit = { isFullStatus, error, loadAction -> defaultFailContent(isFullStatus, error, loadAction) },
    loadAction: () -> Unit,
) {
    val state = pagingData.asyncState

    // An Uninitialized state adds no item at all, so no status row appears before the first load
    // starts.
    if (state is AsyncDefaults) return

    // FullLine makes the status item span every lane of the staggered grid, below the content
    // items.
    item(
        key = statusText(
            isEmptyPage = false,
            isFullStatus = false,
            state = state,
            hasMore = pagingData.hasMore,
        ),
        span = StaggeredGridItemSpan.FullLine
    ) {
        // For Success the when has no branch, so the full-width Box stays empty but still takes up
        // an item slot.
        Box(
            modifier = modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            when {
                state is Loading -> loadingContent(false)
                state is Fail -> failContent(false, state.error, loadAction)
            }
        }
    }
}

/**
 * emptyAction defaults to viewModel.refresh, and loadAction defaults to viewModel.loadNextPage.
 * All other parameters pass through unchanged.
 */
fun LazyListScope.itemPagingStatusWithViewModel(
    statusInfoProvider: () -> PagingData.StatusInfo,
    viewModel: BaseViewModel<*, *>,
    modifier: Modifier = Modifier,
    isEmptyPage: Boolean? = null,
    isFullStatus: Boolean? = null,
    emptyContent: @Composable (emptyAction: () -> Unit) -> Unit = { emptyAction -> defaultEmptyContent(emptyAction = emptyAction) },
    loadingContent: @Composable (isFullStatus: Boolean) -> Unit = { defaultLoadingContent(it) },
    failContent: @Composable (
        isFullStatus: Boolean,
        error: Throwable,
        loadAction: () -> Unit,
    ) -> Unit = { isFullStatus, error, loadAction -> defaultFailContent(isFullStatus, error, loadAction) },
    emptyAction: () -> Unit = viewModel::refresh,
    loadAction: () -> Unit = viewModel::loadNextPage,
) {
    itemPagingStatus(
        statusInfoProvider = statusInfoProvider,
        modifier = modifier,
        isEmptyPage = isEmptyPage,
        isFullStatus = isFullStatus,
        emptyContent = emptyContent,
        loadingContent = loadingContent,
        failContent = failContent,
        emptyAction = emptyAction,
        loadAction = loadAction
    )
}

/**
 * statusInfoProvider is called once each time this LazyListScope content block runs. The state,
 * hasMore and page flags are all read from that one snapshot.
 */
fun LazyListScope.itemPagingStatus(
    statusInfoProvider: () -> PagingData.StatusInfo,
    modifier: Modifier = Modifier,
    isEmptyPage: Boolean? = null,
    isFullStatus: Boolean? = null,
    emptyContent: @Composable (emptyAction: () -> Unit) -> Unit = { emptyAction -> defaultEmptyContent(emptyAction = emptyAction) },
    loadingContent: @Composable (isFullStatus: Boolean) -> Unit = { defaultLoadingContent(it) },
    failContent: @Composable (
        isFullStatus: Boolean,
        error: Throwable,
        loadAction: () -> Unit,
    ) -> Unit = { isFullStatus, error, loadAction -> defaultFailContent(isFullStatus, error, loadAction) },
    emptyAction: () -> Unit = NoOpAction,
    loadAction: () -> Unit,
) {
    val info = statusInfoProvider.invoke()
    val state = info.state
    val hasMore = info.hasMore

    if (state is AsyncDefaults) return

    // A non-null argument overrides the value from StatusInfo, and null falls back to it. This
    // lets callers force the full or compact layout.
    val inferredEmpty = isEmptyPage ?: info.isEmptyPage
    val inferredFull = isFullStatus ?: info.isFullStatus


    // The key is built from the inferred flags, so an override changes the key as well as the
    // layout.
    item(key = statusText(inferredEmpty, inferredFull, state, hasMore)) {
        // In the full status, fillParentMaxSize makes the item as large as the list viewport, so
        // it fills the screen. Otherwise it only fills the row width.
        Box(
            modifier = modifier.then(
                if (inferredFull) Modifier.fillParentMaxSize()
                else Modifier.fillMaxWidth()
            ),
            contentAlignment = Alignment.Center,
        ) {
            // An empty Success shows emptyContent, while a non-empty Success renders nothing.
            // isFullStatus is passed to the loading and fail content so they pick their layout.
            when {
                state is Success<*> && inferredEmpty -> emptyContent(emptyAction)
                state is Loading -> loadingContent(inferredFull)
                state is Fail -> failContent(inferredFull, state.error, loadAction)
            }
        }
    }
}

/**
 * isEmptyPage defaults to pagingData.isEmpty, and isFullStatus defaults to items being empty. The
 * item spans spanCount cells, so it covers a whole row when spanCount matches the grid's column
 * count.
 */
fun <T: DiffItem> LazyGridScope.itemPagingStatusInGrid(
    pagingData: PagingData<T>,
    spanCount: Int,
    modifier: Modifier = Modifier,
    isEmptyPage: Boolean = pagingData.isEmpty,
    isFullStatus: Boolean = pagingData.items.isEmpty(),
    emptyContent: @Composable (emptyAction: () -> Unit) -> Unit = { emptyAction -> defaultEmptyContent(emptyAction = emptyAction) },
    loadingContent: @Composable (isFullStatus: Boolean) -> Unit = { defaultLoadingContent(it) },
    failContent: @Composable (
        isFullStatus: Boolean,
        error: Throwable,
        loadAction: () -> Unit,
    ) -> Unit = { isFullStatus, error, loadAction -> defaultFailContent(isFullStatus, error, loadAction) },
    emptyAction: () -> Unit = NoOpItemAction,
    loadAction: () -> Unit,
) {
    val state = pagingData.asyncState

    // Returns before adding any item while the state is Uninitialized.
    if (state is AsyncDefaults) return

    item(
        key = statusText(
            isEmptyPage = isEmptyPage,
            isFullStatus = isFullStatus,
            state = pagingData.asyncState,
            hasMore = pagingData.hasMore,
        ),
        span = { GridItemSpan(spanCount) }
    ) {
        // A full status fills the size the grid gives the item, and a compact one only fills the
        // width. The when below follows the same rules as in itemPagingStatus.
        Box(
            modifier = modifier.then(
                if (isFullStatus) Modifier.fillMaxSize()
                else Modifier.fillMaxWidth()
            ),
            contentAlignment = Alignment.Center,
        ) {
            when {
                state is Success<*> && isEmptyPage -> emptyContent(emptyAction)
                state is Loading -> loadingContent(isFullStatus)
                state is Fail -> failContent(isFullStatus, state.error, loadAction)
            }
        }
    }
}

/**
 * asyncProvider is read on each recomposition. Loading and Fail use the full-screen defaults, and
 * the default failContent retries with loadAction. Success passes the unwrapped value to
 * successContent.
 */
@Composable
fun <T> asyncStatus(
    asyncProvider: () -> Async<out T>,
    loadAction: () -> Unit,
    loadingContent: @Composable () -> Unit = { defaultLoadingContent(true) },
    failContent: @Composable (error: Throwable) -> Unit = { error -> defaultFailContent(true, error, loadAction) },
    successContent: @Composable (data: T) -> Unit,
) {
    when (val async = asyncProvider()) {
        is Loading -> loadingContent()
        is Fail -> failContent(async.error)
        is Success -> successContent(async())
        // AsyncDefaults is Uninitialized imported under another name. It and any other state draw
        // nothing.
        AsyncDefaults -> Unit
        else -> Unit
    }
}

/**
 * Status UI replaces gridContent only while pagingData is empty. A list with items always shows
 * gridContent, even while loading or failed. For example, Loading with 20 items shows the grid,
 * while Loading with no items shows toggleContent(true).
 */
@Composable
fun <T: DiffItem> lazyStaggeredGridPagingStatus(
    pagingData: PagingData<T>,
    modifier: Modifier = Modifier,
    fillBoxContent: @Composable (emptyAction: () -> Unit) -> Unit = { defaultEmptyContent(emptyAction = it) },
    toggleContent: @Composable (isFullStatus: Boolean) -> Unit = { defaultLoadingContent(it) },
    errorContent: @Composable (
        isFullStatus: Boolean,
        error: Throwable,
        loadAction: () -> Unit,
    ) -> Unit = { isFullStatus, error, loadAction -> defaultFailContent(isFullStatus, error, loadAction) },
    emptyAction: () -> Unit = NoOpAction,
    loadAction: () -> Unit,
    gridContent: @Composable () -> Unit,
) {
    // 获取当前异步加载状态
    val state = pagingData.asyncState

    // 未初始化时不渲染任何内容
    if (state is AsyncDefaults) return

    // Each status branch requires an empty list, so the three state checks never overlap.
    // Everything else falls through to gridContent.
    when {
        // —— 列表为空时加载中 ——
        state is Loading && pagingData.isEmpty -> {
            Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
                toggleContent(true)
            }
        }

        // —— 列表为空时加载失败 ——
        state is Fail && pagingData.isEmpty -> {
            // The outer Box is also clickable with loadAction, so taps outside errorContent's own
            // clickable area still retry.
            Box(
                modifier = modifier.clickableCustom(
                    enabled = true,
                    onClick = loadAction
                ), contentAlignment = Alignment.TopStart
            ) {
                // isFullStatus is always true here, so errorContent draws its full-screen form
                // inside the caller's box.
                errorContent(true, state.error, loadAction)
            }
        }

        // —— 空列表（成功但为空）——
        state is Success<*> && pagingData.isEmpty -> {
            Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
                fillBoxContent(emptyAction)
            }
        }

        else -> {
            // 其余情况渲染列表内容
            gridContent()
        }
    }
}

/**
 * emptyAction defaults to viewModel.refresh, and loadAction defaults to viewModel.loadNextPage.
 * Everything is then forwarded unchanged to lazyStaggeredGridPagingStatus.
 */
@Composable
fun <T: DiffItem> lazyStaggeredGridPagingStatusWithViewModel(
    pagingData: PagingData<T>,
    viewModel: BaseViewModel<*, *>,
    modifier: Modifier = Modifier,
    fillBoxContent: @Composable (emptyAction: () -> Unit) -> Unit = { defaultEmptyContent(emptyAction = it) },
    toggleContent: @Composable (isFullStatus: Boolean) -> Unit = { defaultLoadingContent(it) },
    errorContent: @Composable (
        isFullStatus: Boolean,
        error: Throwable,
        loadAction: () -> Unit,
    ) -> Unit = { isFullStatus, error, loadAction -> defaultFailContent(isFullStatus, error, loadAction) },
    emptyAction: () -> Unit = viewModel::refresh,
    loadAction: () -> Unit = viewModel::loadNextPage,
    gridContent: @Composable () -> Unit,
) {
    lazyStaggeredGridPagingStatus(
        pagingData = pagingData,
        modifier = modifier,
        fillBoxContent = fillBoxContent,
        toggleContent = toggleContent,
        errorContent = errorContent,
        emptyAction = emptyAction,
        loadAction = loadAction,
        gridContent = gridContent,
    )
}
