/*
 * Builds the home square screen, a top bar that swaps between a tab strip and a search field,
 * above a three-page pager. LanriVexPage reads tabIndex and searchVisible from a
 * HomeSquareViewModel and passes them down as lambdas, so each value is read inside the composable
 * that invokes it. Tab clicks call updatePosition, the pager animates to whatever tabIndex the
 * state holds, and once the pager settles it reports its page back through updatePosition. Search
 * toggling and searching also go through HomeSquareActions, while the typed keyword lives only in
 * local remembered state.
 */
package app.lanrivex

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import followpage.LanriVexFollowPage
import game.hero.ui.element.compose.page.home.square.LanriVexFrag
import game.hero.ui.element.traditional.R
import ui.clickable.modifier.aspectRatio
import ui.clickable.modifier.clickableCustom
import square.recommend.LanriVexRecommendPage
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.mutableStateOf
import theme.LocalAppColors
import theme.LocalAppDimens
import app.ui.square.LanriVexTypePage
import viewmodel.HomeSquareActions
import viewmodel.HomeSquareViewModel

@Composable
fun LanriVexPage(uiAction: (LanriVexFrag.Intent) -> Unit) {
    val lanriVexVm: HomeSquareViewModel = mavericksViewModel()
    // Each selector yields a State for one property, so this page only tracks the tab index and
    // the search flag.
    val tabIndex = lanriVexVm.collectAsState { it.tabIndex }
    val isShowSearch = lanriVexVm.collectAsState { it.searchVisible }

    // The view model is passed as its HomeSquareActions interface, and both values go in as
    // lambdas, so their reads happen lower in the tree rather than here.
    LanriVexContent(
        uiAction,
        actions = lanriVexVm,
        tabIndex = { tabIndex.value },
        searchVisible = { isShowSearch.value },
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun LanriVexContent(
    uiAction: (LanriVexFrag.Intent) -> Unit,
    actions: HomeSquareActions,
    tabIndex: () -> Int,
    searchVisible: () -> Boolean,
) {
    val colorScheme = LocalAppColors.current
    Column(modifier = Modifier.fillMaxWidth()) {
        // 占位状态栏
        Spacer(
            modifier = Modifier
                .windowInsetsTopHeight(WindowInsets.safeDrawing)
                .fillMaxWidth()
                .background(colorScheme.background)
        )

        // The order of these string ids fixes the page indices 0, 1 and 2 that the pager's when
        // block and the tab items both rely on.
        val tabItems = remember {
            listOf(
                R.string.string_home_square_tab_follow,
                R.string.string_home_square_tab_recommend,
                R.string.string_home_square_tab_type,
            )
        }
        TopBar(actions, tabItems, searchVisible, tabIndex)

        // The pager starts on page 1, the recommend tab, and its page count comes from the tab
        // list, here 3.
        val pagerState = rememberPagerState(initialPage = 1) { tabItems.size }

        // Reading tabIndex here subscribes this composable, and keying the effect on it restarts
        // the scroll on every change, cancelling a scroll still running from the previous key.
        val currentTab = tabIndex()
        LaunchedEffect(currentTab) {
            pagerState.animateScrollToPage(currentTab)
        }
        
        // currentPage can change partway through an animated scroll, so the page is only reported
        // once it equals targetPage; going from 0 to 2 passes page 1 while targetPage is still 2,
        // and that intermediate page is skipped.
        LaunchedEffect(pagerState.currentPage) {
            if (pagerState.currentPage == pagerState.targetPage) {
                // 页面滑动完成后才更新状态
                actions.updatePosition(pagerState.currentPage)
            }
        }

        // Swiping is disabled, so the visible page changes only through tabIndex and the effect
        // above.
        HorizontalPager(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            state = pagerState,
            userScrollEnabled = false,
        ) { pageIndex ->
            when (pageIndex) {
                0 -> LanriVexFollowPage()
                1 -> LanriVexRecommendPage(uiAction)
                2 -> LanriVexTypePage(uiAction)
            }
        }
    }
}

@Composable
private fun TopBar(
    actions: HomeSquareActions,
    tabItems: List<Int>,
    searchVisible: () -> Boolean,
    tabIndex: () -> Int,
) {
    val colorScheme = LocalAppColors.current
    val dimensScheme = LocalAppDimens.current
    Box(
        modifier = Modifier
            .height(dimensScheme.topBarHeight)
            .fillMaxWidth()
            .background(colorScheme.background),
        contentAlignment = Alignment.TopStart,
    ) {
        val currentState = searchVisible()
        // A fresh transition state is made whenever the flag flips, starting at the opposite value
        // so the change always animates; when searchVisible becomes true, it starts false with
        // target true and fades in.
        val visibleState = remember(currentState) { MutableTransitionState(!currentState).apply { targetState = currentState } }
        // 创建FocusRequester用于控制焦点
        val focusRequester = remember { FocusRequester() }
        
        // 当搜索框显示且动画完成后请求焦点
        LaunchedEffect(visibleState.currentState, visibleState.isIdle) {
            // Focus is requested only when the search field is shown and the fade-in has finished,
            // so the field carrying focusRequester is already composed.
            if (visibleState.currentState && visibleState.isIdle) {
                focusRequester.requestFocus()
            }
        }
        
        // The search uses the explicit transition state so its idle moment can be observed above,
        // while the tabs use the plain boolean; both sit in the same Box and overlap while fading.
        AnimatedVisibility(
            visibleState = visibleState,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            TopSearch(actions, focusRequester)
        }
        
        AnimatedVisibility(
            visible = !currentState,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            TopTab(actions, tabItems, tabIndex)
        }
    }
}

@Composable
private fun TopSearch(actions: HomeSquareActions, focusRequester: FocusRequester) {
    val colorScheme = LocalAppColors.current
    val dimensScheme = LocalAppDimens.current
    val focusManager: FocusManager = LocalFocusManager.current

    // Padding comes before clip and background, so the rounded search fill is inset from the bar's
    // edges.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimensScheme.horizontalPadding, vertical = 16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(colorScheme.searchBackground),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This square button calls toggleShowSearch, the same action as the search button in the
        // tab strip.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f)
                .background(colorScheme.searchButtonBackground)
                .clickableCustom(
                    disableIndication = true,
                    onClick = {
                        actions.toggleShowSearch()
                    }
                ),
            contentAlignment = Alignment.Center,
        ) {
            val morePainter = painterResource(R.drawable.ic_common_more2)
            Image(
                painter = morePainter,
                contentDescription = null,
                modifier = Modifier
                    .height(30.dp)
                    .aspectRatio(morePainter.intrinsicSize),
                colorFilter = ColorFilter.tint(colorScheme.primary)
            )
        }

        // The keyword is held only in this composable, starts empty and is not in the view model,
        // so it can be sent to search as an empty string.
        val keyword = remember { mutableStateOf("") }
        val textStyle = TextStyle(
            color = colorScheme.text,
            fontSize = 48.sp,
        )
        // Pressing the keyboard's search key sends the current keyword and then drops focus from
        // the field.
        BasicTextField(
            keyword.value, { keyword.value = it },
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 30.dp)
                .focusRequester(focusRequester),
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                actions.search(keyword.value)
                // 搜索后清除焦点
                focusManager.clearFocus()
            }),
            maxLines = 1,
        )

        // This button sends the same keyword but, unlike the keyboard path, leaves focus where it
        // is.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f)
                .clickableCustom(
                    onClick = {
                        actions.search(keyword.value)
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_common_search2),
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp),
                colorFilter = ColorFilter.tint(colorScheme.secondary)
            )
        }
    }
}

@Composable
private fun TopTab(actions: HomeSquareActions, tabItems: List<Int>, tabIndex: () -> Int) {
    val colorScheme = LocalAppColors.current
    val dimensScheme = LocalAppDimens.current
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(colorScheme.background)
            .padding(horizontal = dimensScheme.horizontalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The index is read here, so a tab change recomposes the strip and not the whole bar.
        val tabIndex = tabIndex()
        
        // 标签容器
        LazyRow(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            horizontalArrangement = Arrangement.spacedBy(69.dp),
        ) {
            // The string ids serve as item keys, and each item's index is passed straight to
            // updatePosition, so a tab's index equals its page index.
            itemsIndexed(tabItems, key = { _, item -> item }) { index, item: Int ->
                TopTabItem(item, index = index, selectedIndex = tabIndex, onClick = actions::updatePosition)
            }
        }
        
        // 搜索按钮
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .padding(vertical = 16.dp)
                .aspectRatio(1f)
                .clickableCustom(
                    onClick = {
                        actions.toggleShowSearch()
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // In the tab strip, this icon calls toggleShowSearch to swap the strip for the search
            // field.
            Image(
                painter = painterResource(R.drawable.ic_common_search3),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                colorFilter = ColorFilter.tint(colorScheme.secondary)
            )
        }
    }
}

@Composable
private fun TopTabItem(
    title: Int,
    index: Int,
    selectedIndex: Int,
    onClick: (Int) -> Unit
) {
    val colorScheme = LocalAppColors.current
    // An item is selected when its index matches the state's tab index; with index 1 selected,
    // only the recommend tab is highlighted.
    val selected = index == selectedIndex
    // The color is picked from the primary or secondary scheme color and recomputed only when the
    // selection flips.
    val textColor = remember(selected) { if (selected) colorScheme.primary else colorScheme.secondary }
    
    // Clicks are disabled on the selected tab, so tapping the current tab sends no updatePosition
    // call.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxHeight()
            .clickableCustom(
                enabled = !selected,
                onClick = { onClick(index) },
            )
    ) {
        val (text) = createRefs()
        
        Text(
            modifier = Modifier.constrainAs(text) {
                linkTo(start = parent.start, end = parent.end)
                // The title sits 24dp above the bottom, which leaves room below it for the 11dp
                // indicator.
                bottom.linkTo(parent.bottom, margin = 24.dp)
            },
            text = stringResource(title),
            color = textColor,
            fontSize = 50.sp,
            fontWeight = FontWeight.Bold
        )
        
        // 选中状态指示器
        if (selected) {
            // The indicator's reference is created only while this item is selected, so unselected
            // items lay out just the title.
            val (indicator) = createRefs()
            Box(
                modifier = Modifier
                    .constrainAs(indicator) {
                        linkTo(start = parent.start, end = parent.end)
                        bottom.linkTo(parent.bottom)
                        // The bar has a fixed 50 by 11dp size, is centered under the title and is
                        // anchored to the bottom edge.
                        width = Dimension.value(50.dp)
                        height = Dimension.value(11.dp)
                    }
                    .clip(RoundedCornerShape(2.dp))
                    .background(colorScheme.primary)
            )
        }
    }
}
