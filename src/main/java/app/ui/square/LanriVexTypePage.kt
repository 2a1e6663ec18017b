/*
 * Renders a feed screen of typed tabs. A type list is loaded first, then shown as a row of chips
 * above a horizontal pager with one page per type. Each page has its own list view model keyed by
 * the type's key. It loads once, searches again whenever the home keyword changes, and shows posts
 * in a two-column staggered grid with pull-to-refresh and load-more. Tapping a chip scrolls the
 * pager, and the settled page index is written back as the position that decides which chip is
 * highlighted.
 */
package app.ui.square

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.airbnb.mvrx.compose.mavericksViewModel
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.compose.page.home.square.LanriVexFrag
import game.hero.ui.element.traditional.R
import viewmodel.HomeSquareState
import viewmodel.HomeSquareViewModel
import app.home.squaretype.LanriVexTypeListVM
import app.home.squaretype.LanriVexTypeUS
import app.home.squaretype.LanriVexTypeVM
import app.home.squaretype.LanriVexTypeListUS
import paging.PagingData
import app.posts.PostsItemInfo
import app.ui.keyvalue.PostsGridItem
import compose.async.asyncStatus
import compose.async.lazyStaggeredGridPagingStatusWithViewModel
import compose.async.staggeredItemPagingStatusWithViewModel
import compose.async.rememberRefreshState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.clickable.modifier.clickableCustom
import ui.effect.loadmore.loadMoreEffect
import widget.RefreshIndicator
import theme.LocalAppColors
import theme.LocalAppDimens

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun renderTypeGrid(vm: LanriVexTypeListVM, pagingData: PagingData<PostsItemInfo>) {
    // The grid is given the state returned by loadMoreEffect, so the vm::loadNextPage hook is tied
    // to this grid's own scroll state.
    val state = rememberLazyStaggeredGridState().loadMoreEffect(vm::loadNextPage)

    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        modifier = Modifier.padding(horizontal = 24.dp),
        state = state,
        verticalItemSpacing = 22.dp,
        horizontalArrangement = Arrangement.spacedBy(22.dp)
    ) {
        // The leading spacer is added only when there are posts. It spans both columns, so it does
        // not push the first post into the second column.
        if (pagingData.list.isNotEmpty()) {
            item(
                key = "top",
                span = StaggeredGridItemSpan.FullLine
            ) {
                Spacer(Modifier.fillMaxWidth())
            }
        }

        val list = pagingData.list
        // Compose lazy layouts need unique keys, so two posts with the same postsId in one list
        // would fail here.
        items(list, key = { it.postsId }) {
            PostsGridItem(it)
        }

        // The paging status items are placed after the posts, so they appear below the last loaded
        // row.
        staggeredItemPagingStatusWithViewModel(pagingData, vm)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun renderTypeListItem(onUiAction: (LanriVexFrag.Intent) -> Unit, keyValue: KeyValue) {
    // keyFactory uses the type's key, so each pager page gets its own list view model. argsFactory
    // hands that view model the whole KeyValue.
    val vm: LanriVexTypeListVM = mavericksViewModel<LanriVexTypeListVM, LanriVexTypeListUS>(
        keyFactory = { keyValue.key },
        argsFactory = { keyValue }
    )
    val rootVM: HomeSquareViewModel = mavericksViewModel<HomeSquareViewModel, HomeSquareState>()

    // This effect is keyed on Unit, so it runs once each time the page enters composition. The
    // keyword collection is launched in the effect's scope, so it stops when the page leaves
    // composition.
    LaunchedEffect(Unit) {
        vm.load()
        // Re-run the search on this page whenever the shared keyword changes
        rootVM.stateFlow.map { it.keyword }
            .distinctUntilChanged()
            .onEach { vm.search(it) }
            .launchIn(this)
    }

    val pagingData by vm.collectAsState { it.pagingData }
    // isLoading is true only while the paging async state is Loading. The same lambda drives both
    // the pull-refresh state and the indicator.
    val isLoading by vm.collectAsState { it.pagingData.asyncState is com.airbnb.mvrx.Loading }
    // When the user pulls, vm::refresh is called.
    val pullRefreshState = rememberRefreshState({ isLoading }, vm::refresh)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart
    ) {
        // The grid is shown through the paging status wrapper, which decides from pagingData and
        // vm what appears in place of the grid.
        lazyStaggeredGridPagingStatusWithViewModel(pagingData, vm, Modifier.fillMaxSize()) {
            renderTypeGrid(vm, pagingData)
        }

        RefreshIndicator({ isLoading }, pullRefreshState, Modifier.align(Alignment.TopCenter))

        // This image is drawn last, so it sits over the grid's bottom-end corner. Its tap sends
        // Reload to the caller instead of to the list view model.
        Image(
            painter = painterResource(R.drawable.ic_square_pub),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .size(236.dp)
                .clickableCustom(disableIndication = true) { onUiAction(LanriVexFrag.Intent.Reload) }
        )
    }
}

@Composable
fun LanriVexTypePage(uiAction: (LanriVexFrag.Intent) -> Unit) {
    // This view model comes from mavericksViewModel, while renderTypePager reads position from
    // mavericksActivityViewModel.
    val vm: LanriVexTypeVM = mavericksViewModel<LanriVexTypeVM, LanriVexTypeUS>()

    LaunchedEffect(Unit) {
        // The type list is requested once when the page enters composition.
        vm.loadTypeList()
    }

    val typeListAsync by vm.collectAsState { it.loadTypeAsync }

    // The pager is built only from the loaded type list. vm::loadTypeList is the action handed to
    // asyncStatus for loading again.
    asyncStatus({ typeListAsync }, vm::loadTypeList) { typeList ->
        renderTypePager(uiAction, typeList)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun renderTypePager(uiAction: (LanriVexFrag.Intent) -> Unit, typeList: List<KeyValue>) {
    val colors = LocalAppColors.current
    val dimens = LocalAppDimens.current
    // selectedIndex comes from this activity-scoped view model's position. That value is what
    // setPosition below writes.
    val vm: LanriVexTypeVM = mavericksActivityViewModel<LanriVexTypeVM, LanriVexTypeUS>()
    val selectedIndex by vm.collectAsState { it.position }
    val scope = rememberCoroutineScope()

    Column(modifier = Modifier.fillMaxSize()) {
        // The page count is read from typeList.size, so there is one page per chip.
        val pagerState = rememberPagerState { typeList.size }

        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.barBackground)
                .padding(horizontal = dimens.horizontalPadding)
                .padding(top = 27.dp, bottom = 27.dp),
            horizontalArrangement = Arrangement.spacedBy(28.dp)
        ) {
            // Chips are keyed by the type key. The chip whose index equals the stored position is
            // drawn as selected.
            itemsIndexed(typeList, key = { _, item -> item.key }) { index, item ->
                val selected = index == selectedIndex
                // The modifier is rebuilt only when this chip's selection or the colours change. The selected
                // chip's click is disabled, so tapping it again does not scroll.
                val modifier = remember(selected, colors) {
                    Modifier
                        .height(66.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(if (selected) colors.selectedChip else colors.unselectedChip)
                        .clickableCustom(enabled = !selected) {
                            // The scroll runs in the composable's coroutine scope, because the
                            // click handler is not a suspend context.
                            scope.launch { pagerState.animateScrollToPage(index) }
                        }
                        .padding(horizontal = 26.dp)
                }
                val textColor = remember(selected, colors) {
                    if (selected) colors.barBackground else colors.unselectedText
                }
                Box(modifier = modifier, contentAlignment = Alignment.Center) {
                    Text(text = item.value, color = textColor, fontSize = 36.sp)
                }
            }
        }

        // Only report the page once the pager has settled on it
        LaunchedEffect(pagerState.currentPage) {
            // For example, a jump from page 0 to page 3 can pass through currentPage 1 and 2 while
            // targetPage is 3. Those pages are skipped, and only 3 is stored.
            if (pagerState.currentPage == pagerState.targetPage) {
                vm.setPosition(pagerState.currentPage)
            }
        }

        HorizontalPager(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            state = pagerState
        ) { page ->
            val keyValue = typeList.getOrNull(page)
            // getOrNull leaves a page blank if its index is past the end of typeList.
            if (keyValue != null) {
                renderTypeListItem(uiAction, keyValue)
            }
        }
    }
}
