/*
 * Builds the home index screen: a top bar with a search field and a record button, then a tab row
 * and a horizontal pager that share one pager state. The selected tab is read from the pager's
 * current page, so swiping the pager moves the tab highlight, and tapping a tab animates the pager
 * to that page. The tab list's order must match the index branches in the pager. The `action`
 * callback is passed on only to the rank page.
 */
package app.home.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import game.hero.ui.element.compose.page.home.index.HomeIndexFragment
import game.hero.ui.element.compose.page.home.index.recommend.ui.IndexRecommendPage
import game.hero.ui.element.traditional.R
import kotlinx.coroutines.launch
import app.launch.ManageRecordNavigator
import app.launch.SearchHomeLauncher
import theme.AppColorsHolder
import theme.AppDimensHolder
import ui.clickable.modifier.clickableCustom
import modifiers.tabIndicator
import app.ui.albumcompose.IndexAlbumPage
import newest.NewestPage
import rank.RankPage
import types.TypePage
import game.hero.ui.holder.impl.manage.record.ManageRecordArgs

@Composable
fun HomeIndexPage(action: (HomeIndexFragment.Intent) -> Unit) {
    // Both values are read once here and reused by the top bar and the tab row below.
    val dimens = AppDimensHolder.current
    val colors = AppColorsHolder.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The background comes before the status bar insets padding, so the bar's color also fills
        // the area behind the status bar. height(IntrinsicSize.Min) gives the row a finite height
        // taken from its children, which lets the record button's fillMaxHeight resolve to that
        // height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.background)
                .windowInsetsPadding(WindowInsets.statusBars)
                .padding(horizontal = dimens.pageHorizontal)
                .padding(vertical = 17.dp)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the search field all the width left after the record button and the
            // 16dp gap. clip comes before background so the fill gets rounded corners.
            // clickableCustom comes before padding so the whole field, padding included, reacts to
            // taps.
            Row(
                modifier = Modifier
                    .height(100.dp)
                    .weight(1f)
                    .clip(RoundedCornerShape(16.dp))
                    .background(colors.surface)
                    .clickableCustom(onClick = {
                        SearchHomeLauncher.open()
                    })
                    .padding(horizontal = 31.dp),
                horizontalArrangement = Arrangement.spacedBy(46.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_common_search2),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    colorFilter = ColorFilter.tint(colors.primaryIcon)
                )
                Text(
                    text = stringResource(R.string.string_common_search_apk_hint),
                    color = colors.textPrimary,
                    fontSize = 34.sp
                )
            }

            // Its height follows the search field through the parent's intrinsic height, and
            // aspectRatio(1f) then makes its width equal to that height. Tapping it opens the
            // record screen with ManageRecordArgs.Dload.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(1f)
                    .clickableCustom(onClick = {
                        ManageRecordNavigator.openManageRecord(ManageRecordArgs.Dload)
                    }),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_common_manage_record),
                    contentDescription = null,
                    modifier = Modifier.size(60.dp),
                    colorFilter = ColorFilter.tint(colors.secondary)
                )
            }
        }

        // These are string resource ids, one per tab, in the order the pager renders its pages.
        // remember keeps the same list across recompositions.
        val TabPage = remember {
            listOf(
                R.string.string_index_tab_recommend,
                R.string.string_index_tab_newest,
                R.string.string_index_tab_rank,
                R.string.string_index_tab_type,
                R.string.string_index_tab_album
            )
        }
        // The page count is taken from the tab list, so the pager always has exactly one page per
        // tab.
        val pagerState = rememberPagerState { TabPage.size }
        val scope = rememberCoroutineScope()
        // derivedStateOf means readers of this value recompose only when currentPage actually
        // changes, not on every scroll offset change during a swipe.
        val pageIndexState by remember {
            derivedStateOf { pagerState.currentPage }
        }
        // The indicator is drawn at tabPositions[pageIndexState], so it jumps to the new tab once
        // currentPage changes and does not slide with the swipe. divider = {} draws nothing below
        // the tabs.
        TabRow(
            selectedTabIndex = pageIndexState,
            modifier = Modifier
                .fillMaxWidth()
                .height(113.dp)
                .background(colors.background)
                .padding(horizontal = dimens.pageHorizontal),
            backgroundColor = colors.background,
            indicator = { tabPositions ->
                Box(
                    modifier = Modifier
                        .tabIndicator(tabPositions[pageIndexState], 50.dp)
                        .height(11.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(colors.primary)
                )
            },
            divider = {}
        ) {
            // The list index doubles as the page index. Tab 0 opens page 0, and so on.
            TabPage.forEachIndexed { index, text ->
                Tab(
                    selected = index == pageIndexState,
                    onClick = {
                        scope.launch {
                            // animateScrollToPage is a suspend function, so it runs in the
                            // composition-bound scope rather than directly in onClick.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    enabled = index != pageIndexState,
                    selectedContentColor = colors.primary,
                    unselectedContentColor = colors.secondary
                ) {
                    // The resource id is turned into text here, so the shown labels follow the
                    // device locale.
                    Text(
                        text = stringResource(text),
                        fontWeight = FontWeight.Bold,
                        fontSize = 50.sp
                    )
                }
            }
        }

        // Pages follow the order of the tabs above
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) { index ->
            when (index) {
                // Each branch number must match the position of the tab in TabPage. An index with
                // no branch renders an empty page, so a new tab also needs a new branch here.
                0 -> {
                    IndexRecommendPage()
                }
                1 -> {
                    NewestPage()
                }
                2 -> {
                    // This is the only page that gets the callback. Any intents it sends go to
                    // whoever called HomeIndexPage.
                    RankPage(action)
                }
                3 -> {
                    TypePage()
                }
                4 -> {
                    // This is the last index, 4, matching the fifth and last tab id in TabPage.
                    IndexAlbumPage()
                }
            }
        }
    }
}
