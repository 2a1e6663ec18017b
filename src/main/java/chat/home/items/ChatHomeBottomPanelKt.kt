/*
 * Renders the chat screen's bottom panel by choosing a layout from the view model's bottom panel
 * type. The keyboard type reserves blank space at the panel height. The plus type shows a
 * four-column grid of action tiles. The hidden type shows a two-tab pager that switches between a
 * locally loaded emoticon grid and a paged picture-emoticon grid. Choices reach the screen through
 * the onAction callback, which is passed down to every item, and the picture page also drives
 * activity-scoped view models directly.
 */
package chat.home.items

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri

import chat.emoticon.ChatHomeEmoticonListUS
import chat.emoticon.EmoticonListViewModel

import widget.Avatar

import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel

import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.element.traditional.R
import game.hero.ui.holder.impl.chat.home.ChatHomeUiState
import game.hero.ui.holder.impl.chat.home.ChatHomeVM

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import compose.async.itemPagingStatusInGrid
import ui.effect.loadmore.loadMoreEffect

import theme.AppColorsHolder
import theme.AppDimensHolder

/**
 * Collects only the bottomPanelType property, so it recomposes when that field changes and not on
 * other UI state updates.
 */
@Composable
fun ChatHomeBottomPanel(viewModel: ChatHomeVM, action: (ChatHomeActivity.Intent) -> Unit) {
    val panelType by viewModel.collectAsState(ChatHomeUiState::bottomPanelType)
    BottomPanelContent(panelType, action)
}

/**
 * 底部面板内容
 */
@Composable
private fun BottomPanelContent(panelType: ChatHomeUiState.BottomPanelType, onAction: (ChatHomeActivity.Intent) -> Unit) {
    val sizes = AppDimensHolder.current
    when (panelType) {
        ChatHomeUiState.BottomPanelType.KeyboardPanel -> {
            //占位,保持底部面板的高度
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(sizes.bottomPanelHeight)
            )
        }

        ChatHomeUiState.BottomPanelType.PlusPanel -> {
            MorePanel(onAction)
        }

        // Composes nothing, so this branch takes no height at all, unlike KeyboardPanel, which
        // keeps the panel's full height.
        ChatHomeUiState.BottomPanelType.EmoticonPanel -> {
            //不显示面板
        }

        // the emoticon button asks for HiddenPanel, the shown keyboard for EmoticonPanel
        ChatHomeUiState.BottomPanelType.HiddenPanel -> {
            EmotionPanel(onAction)
        }
    }
}

/**
 * 表情列表
 */
@Composable
private fun EmotionList(onAction: (ChatHomeActivity.Intent) -> Unit) {
    val dims = AppDimensHolder.current
    // Starts empty and is filled by the effect below, so until loading finishes the grid shows
    // only the top and bottom spacers.
    val pathList = remember { mutableStateListOf<String>() }
    val context = LocalContext.current
    // Keyed on Unit, so it runs once each time this list enters composition. The paths are read on
    // the IO dispatcher, and the append happens back on the effect's own context.
    LaunchedEffect(Unit) {
        val list = withContext(Dispatchers.IO) { EmoticonPathLoader.load(context) }
        // The paths become item keys below, so the loaded list must not repeat a path, because a
        // lazy grid rejects duplicate keys.
        pathList.addAll(list)
    }
    // Always uses eight columns whatever the width, separated by 35.dp, so cell size shrinks on
    // narrower screens.
    LazyVerticalGrid(
        columns = GridCells.Fixed(8),
        contentPadding = PaddingValues(horizontal = dims.gutter),
        verticalArrangement = Arrangement.spacedBy(dims.gutter),
        horizontalArrangement = Arrangement.spacedBy(35.dp),
    ) {
        // Spans maxLineSpan so the spacer fills a whole row instead of one of the eight cells.
        item(span = { GridItemSpan(maxLineSpan) }, key = "top") {
            Spacer(modifier = Modifier.height(dims.innerGutter))
        }
        items(pathList, key = { it }) { path ->
            Avatar(
                path,
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clickable(onClick = EmotionClickAction(onAction, path)),
            )
        }
        // Padding at the end of the list is twice the gutter.
        item(span = { GridItemSpan(maxLineSpan) }, key = "bottom") {
            Spacer(modifier = Modifier.height(dims.gutter + dims.gutter))
        }
    }
}

/**
 * 表情面板
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun EmotionPanel(onAction: (ChatHomeActivity.Intent) -> Unit) {
    val colors = AppColorsHolder.local.current
    val sizes = AppDimensHolder.current
    val dims = AppDimensHolder.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(sizes.bottomPanelHeight)
            .background(colors.panelBackground)
    ) {
        // Holds the selected tab. It sets the pager's first page and decides which tab is drawn as
        // selected.
        var index by remember { mutableStateOf(0) }
        // The initial page is read only when the pager state is first created, and the page count
        // is fixed at two, matching the branches below.
        val state = rememberPagerState(index) { 2 }
        val scope = rememberCoroutineScope()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(139.dp)
                .background(colors.surfaceBackground)
                .padding(horizontal = dims.gutter)
                .padding(top = 12.dp, bottom = 18.dp),
            horizontalArrangement = Arrangement.spacedBy(40.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // A tab click updates index first, so the highlight changes at once, then jumps the
            // pager to that page with scrollToPage, which does not animate.
            EmotionPanelGroup(index == 0, 0, R.drawable.ic_chat_home_emoticon_default_false, R.drawable.ic_chat_home_emoticon_default_true) { page ->
                index = page
                scope.launch { state.scrollToPage(page) }
            }
            EmotionPanelGroup(1 == index, 1, R.drawable.ic_chat_home_emoticon_img_false, R.drawable.ic_chat_home_emoticon_img_true) { page ->
                index = page
                scope.launch { state.scrollToPage(page) }
            }
        }
        // weight(1f) gives the pager whatever height the Column has left after the 139.dp tab row.
        HorizontalPager(state, Modifier
            .weight(1f)
            .fillMaxWidth()) { page ->
            when (page) {
                0 -> EmotionList(onAction)
                1 -> PictureEmotionList(onAction)
            }
        }
    }
}

/**
 * Draws one square tab. When state is true it shows selectIcon on a rounded highlight and ignores
 * clicks; otherwise it shows defaultIcon and reports its index on click.
 */
@Composable
private fun EmotionPanelGroup(
    state: Boolean,
    index: Int,
    defaultIcon: Int,
    selectIcon: Int,
    onClick: (Int) -> Unit,
) {
    val colors = AppColorsHolder.local.current
    // Keyed on all three inputs, so the icon is picked again whenever selection or either resource
    // changes.
    val icon = remember(state, defaultIcon, selectIcon) { if (state) selectIcon else defaultIcon }
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .aspectRatio(1f)
            .clickable(!state) { onClick(index) }
            .then(
                if (state) {
                    Modifier
                        .clip(RoundedCornerShape(17.dp))
                        .background(colors.selectedBackground)
                } else Modifier
            )
            .padding(15.dp),
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * 更多面板
 */
@Composable
private fun MorePanel(onAction: (ChatHomeActivity.Intent) -> Unit) {
    val dims = AppDimensHolder.current
    val colors = AppColorsHolder.local.current
    val sizes = AppDimensHolder.current
    // A four-column grid at the panel height, with 48.dp of vertical padding above and below the
    // tiles.
    LazyVerticalGrid(
        modifier = Modifier
            .fillMaxWidth()
            .height(sizes.bottomPanelHeight)
            .background(colors.panelBackground),
        columns = GridCells.Fixed(4),
        contentPadding = PaddingValues(horizontal = dims.gutter, vertical = 48.dp),
        horizontalArrangement = Arrangement.spacedBy(52.dp)
    ) {
        item { MoreImageItem(onAction, 0).drawMoreImage(this) }
        item { MoreApkItem(onAction, 1).drawMoreApk(this) }
        item { with(MorePanelItem(onAction)) { ItemContent() } }
    }
}

/**
 * Draws one tile: a rounded square with a centred icon, a 24.dp gap, then a title string; the
 * whole column is clickable.
 */
@Composable
internal fun showMorePanelBtn(id: Int, titleId: Int, onClick: () -> Unit) {
    val colors = AppColorsHolder.local.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(12.dp))
                .background(colors.surfaceBackground),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                modifier = Modifier.fillMaxWidth(90f / 207f),
                painter = painterResource(id),
                contentDescription = null,
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        Text(text = stringResource(titleId), color = colors.textColor, fontSize = 36.sp)
    }
}

/**
 * 图片表情列表
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PictureEmotionList(onAction: (ChatHomeActivity.Intent) -> Unit) {
    val dims = AppDimensHolder.current
    val colors = AppColorsHolder.local.current
    //初始化相关Vm
    val emoticonListViewModel: EmoticonListViewModel = mavericksActivityViewModel<EmoticonListViewModel, ChatHomeEmoticonListUS>()
    val chatHomeViewModel: ChatHomeVM = mavericksActivityViewModel<ChatHomeVM, ChatHomeUiState>()
    // Runs once when the page enters composition: it starts loading, then calls the two helper
    // functions with both view models, in that order.
    LaunchedEffect(Unit) {
        emoticonListViewModel.load()
        PictureEmotionCollectJob(chatHomeViewModel, emoticonListViewModel)
        StringCollectJob(chatHomeViewModel, emoticonListViewModel)
    }
    val pagingData by emoticonListViewModel.collectAsState(ChatHomeEmoticonListUS::pagingData)
    val imageSelectList by emoticonListViewModel.collectAsState(ChatHomeEmoticonListUS::imgUploadList)
    val emotionList = pagingData.items
    // Built once and reused as the background of every emoticon cell.
    val cellBackground = remember { Modifier.background(colors.listBackground) }
    LazyVerticalGrid(
        columns = GridCells.Adaptive(170.dp),
        state = rememberLazyGridState().loadMoreEffect(emoticonListViewModel::loadNextPage),
        contentPadding = PaddingValues(horizontal = dims.gutter),
        verticalArrangement = Arrangement.spacedBy(dims.gutter),
        horizontalArrangement = Arrangement.spacedBy(35.dp),
    ) {
        item(span = { GridItemSpan(maxLineSpan) }, key = "top") {
            Spacer(modifier = Modifier.height(dims.innerGutter))
        }
        // The plus item always sits first, right after the top spacer and before any uploads or
        // loaded emoticons.
        item(key = "plus") {
            PlusEmoticonItem(colors, onAction, emoticonListViewModel)
        }
        // Pending uploads come before the loaded emoticons. Each upload's string form is its key,
        // so two uploads with the same string would collide.
        items(imageSelectList, key = { it.toString() }) { upload ->
            Box(modifier = Modifier.animateItemPlacement()) {
                Avatar(
                    upload.toString(),
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f),
                )
                // Covers the whole cell with the panel colour at 20% alpha and places the label in
                // the bottom-end corner.
                Box(
                    modifier = Modifier
                        .background(colors.panelBackground.copy(alpha = 0.2f))
                        .fillMaxSize(),
                    contentAlignment = Alignment.BottomEnd,
                ) {
                    Text(
                        text = stringResource(R.string.chat_home_emotion_error_cancel),
                        color = colors.textColor,
                        fontSize = 34.sp,
                    )
                }
            }
        }
        // Items are addressed by position, and each one's id is its key, so ids must be unique
        // across the loaded pages.
        items(emotionList.size, key = { emotionList[it].id }) { index ->
            EmoticonItems(emotionList, cellBackground.animateItemPlacement(), onAction, index)
        }
        // Adds the paging status rows after the emoticons. The empty state calls refresh, and the
        // load action asks for the next page.
        itemPagingStatusInGrid(
            pagingData,
            5,
            emptyAction = { emoticonListViewModel.refresh() },
            loadAction = { emoticonListViewModel.loadNextPage() },
        )
        item(span = { GridItemSpan(maxLineSpan) }, key = "bottom") {
            Spacer(modifier = Modifier.height(dims.gutter + dims.gutter))
        }
    }
}
