/*
 * Builds the album index screen: a header with a tab label and a search button, a two-column
 * staggered grid of album cards with pull-to-refresh, and a floating button that opens album
 * creation. IndexAlbumPage gets the activity-scoped view model, starts the first load once, and
 * hands IndexAlbumContent lambdas instead of values, so paging and loading state are read inside
 * the content. The grid adds a header slot, one AlbumItem card per album keyed by uniqueId, and
 * paging status rows, and its scroll state is wrapped by loadMoreEffect with loadNextPage. Tapping
 * a card opens the album detail. The file-level opt-in covers the experimental pull-refresh API.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.ui.albumcompose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel

import game.hero.data.entity.media.ImageLoadLevel
import game.hero.ui.element.traditional.R
import game.hero.ui.holder.impl.detail.album.AlbumDetailArgs

import app.launch.AlbumNavigator
import app.launch.CreateAlbumLauncher
import app.launch.SearchHomeLauncher

import ui.effect.loadmore.loadMoreEffect

import compose.async.itemPagingStatusInStaggeredGrid
import compose.async.rememberRefreshState

import theme.LocalAppColors
import theme.LocalAppDimens

import ui.clickable.modifier.aspectRatioOf
import ui.clickable.modifier.clickableCustom
import ui.clickable.modifier.shadowSimple

import widget.Avatar
import widget.ChatText
import widget.OssImage
import widget.RefreshIndicator
import widget.RowCountFlowLayout

import album.index.IndexAlbumUS
import album.index.IndexAlbumViewModel

import app.album.model.AlbumItem

import personal.CountFormatter

import paging.PagingData

/**
 * Draws one album card from top to bottom: the optional cover, a row of app icons with a count
 * tile, the title, and a footer with the owner and a count. Its shadow, clip and background all
 * use itemPadding as the corner radius, so they line up.
 */
@Composable
private fun AlbumItem(item: AlbumItem) {
    val content = item
    val colors = LocalAppColors.current
    Column(modifier = Modifier
        .fillMaxWidth()
        .shadowSimple(cornerRadius = itemPadding)
        .clip(RoundedCornerShape(itemPadding))
        .background(colors.cardBackground)
        .clickableCustom {
            // The detail screen gets the album id, the icon of every apk info (not only the five
            // shown), the count and the title, with null as the last argument.
            AlbumNavigator.launchAlbumDetail(
                AlbumDetailArgs(
                    content.id,
                    content.apkInfos.map { it.icon },
                    content.count,
                    content.title,
                    null,
                )
            )
        }) {
        // With no cover the card starts directly with the app row.
        content.cover?.let { cover ->
            // A width of 0 or less takes the tallest allowed shape, 2:3.
            val width = if (cover.width > 0) cover.width else 2
            // keep the cover's height between a third and one and a half of its width
            val height = if (cover.width > 0) cover.height.coerceIn(width / 3, width * 3 / 2) else 3
            // With a 900-wide cover, a stored height of 2000 is clamped to 1350 and a height of
            // 200 is raised to 300. The image is cropped to that ratio. Integer division applies,
            // so a width of 2 gives a lower bound of 0.
            OssImage(
                cover, ImageLoadLevel.Level4, Modifier
                    .fillMaxWidth()
                    .aspectRatioOf(width, height)
                    .background(colors.imagePlaceholder), contentScale = ContentScale.Crop
            )
        }
        // Only the first five apps are shown; keying remember on the list redoes the slice only
        // when a different apkInfos list arrives.
        val showAppCount = remember(content.apkInfos) { content.apkInfos.take(5) }
        // The first lambda draws the square tile with the album's count, and the second draws each
        // app icon clipped to rounded corners.
        RowCountFlowLayout(
            3,
            showAppCount,
            26.dp,
            Modifier
                .padding(horizontal = 33.dp)
                .padding(top = 32.dp),
            1,
            {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .border(width = 1.dp, color = colors.border, shape = RoundedCornerShape(itemPadding))
                        .clip(RoundedCornerShape(itemPadding))
                        .background(colors.cardBackground)
                        .padding(10.dp)
                        .clip(RoundedCornerShape(itemPadding))
                        .background(colors.border), contentAlignment = Alignment.Center
                ) {
                    // This is the album's full count, not the number of icons shown, so an album
                    // of 12 apps shows five icons and "12".
                    Text(content.count.toString(), color = colors.onSurface, fontSize = 34.sp)
                }
            },
            { apkInfo ->
                Avatar(
                    apkInfo.icon, Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(20))
                        .background(colors.imagePlaceholder)
                )
            }
        )
        // Long titles are cut to two lines.
        ChatText(content.title, Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .padding(top = 28.dp), colors.textPrimary, 42.sp, fontWeight = FontWeight.Bold, maxLines = 2)
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp)
                .padding(top = 22.dp, bottom = 33.dp), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically
        ) {
            // The owner block is drawn only when user is non-null. The nickname's weight takes the
            // leftover width; without a user, the End arrangement pushes the count alone to the
            // right.
            content.user?.run {
                Avatar(avatar, Modifier.size(51.dp))
                Spacer(Modifier.width(15.dp))
                ChatText(nickname, Modifier.weight(1f), colors.textSecondary, 32.sp)
                Spacer(Modifier.width(15.dp))
            }
            // Only the larger of the two counts is shown; with playCount 1200 and likeCount 300
            // the text is 1200 run through CountFormatter.
            Text(
                CountFormatter.formatInt(maxOf(content.playCount, content.likeCount)),
                color = colors.textSecondary,
                fontSize = 32.sp
            )
        }
    }
}

@Composable
fun IndexAlbumPage() {
    // The view model belongs to the hosting activity, not to this composable, so its state
    // outlives this page's composition.
    val mvk = mavericksActivityViewModel<IndexAlbumViewModel, IndexAlbumUS>()
    // Keyed on Unit, load runs once each time the page enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        mvk.load()
    }
    val itemsProvider = mvk.collectAsState { it.pagingData }
    // derivedStateOf makes readers update only when the Loading check flips, not on every change
    // to the paging data.
    val isLoading = remember { derivedStateOf { itemsProvider.value.asyncState is Loading } }
    // The lambda is remembered so the content gets a stable function, and the loading flag is read
    // only where it is called.
    val refreshing = remember(isLoading) { { isLoading.value } }
    val onRefresh = mvk::refresh
    val loadMore = mvk::loadNextPage
    // The items are passed the same way, so pagingData is read only inside the grid's Box and not
    // here.
    val itemsFetcher = remember(itemsProvider) { { itemsProvider.value } }
    IndexAlbumContent(
        refreshing = refreshing,
        onRefresh = onRefresh,
        loadMore = loadMore,
        itemsFetcher = itemsFetcher
    )
}

/**
 * Holds no state of its own; everything arrives through the four callbacks from IndexAlbumPage.
 */
@Composable
private fun IndexAlbumContent(
    refreshing: () -> Boolean,
    onRefresh: () -> Unit,
    loadMore: () -> Unit,
    itemsFetcher: () -> PagingData<AlbumItem>
) {
    val appColors = LocalAppColors.current
    val appDimens = LocalAppDimens.current
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            // IntrinsicSize.Min sizes the header to its tallest child, the 66dp tab and search
            // button, plus the padding.
            Box(
                Modifier
                    .fillMaxWidth()
                    .background(appColors.cardBackground)
                    .height(IntrinsicSize.Min)
                    .padding(horizontal = appDimens.horizontalPadding)
                    .padding(top = 37.dp, bottom = 27.dp)
            ) {
                Box(
                    Modifier
                        .height(66.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(appColors.onSurface)
                        .padding(horizontal = 26.dp)
                        .align(Alignment.CenterStart),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        stringResource(R.string.strings_index_album_tab1),
                        color = appColors.cardBackground,
                        fontSize = 36.sp
                    )
                }
                // Padding comes after clickableCustom, so the full 66dp square takes taps while
                // the icon is drawn inset by 9dp.
                Image(
                    painterResource(R.drawable.ic_common_search2),
                    null,
                    Modifier
                        .size(66.dp)
                        .aspectRatio(1f)
                        .clickableCustom { SearchHomeLauncher.open() }
                        .padding(9.dp)
                        .align(Alignment.CenterEnd),
                    colorFilter = ColorFilter.tint(appColors.textPrimary)
                )
            }
            // One state object ties the refreshing check and onRefresh to both the pullRefresh
            // modifier and the RefreshIndicator below.
            val pullRefreshState = rememberRefreshState(refreshing, onRefresh)
            Box(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .pullRefresh(pullRefreshState)
            ) {
                // Calling the fetcher here makes this Box read the paging state, so new pages or a
                // status change recompose the grid.
                val resolvedItemsFetcher = itemsFetcher()
                LazyVerticalStaggeredGrid(
                    columns = StaggeredGridCells.Fixed(2),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 23.dp),
                    state = rememberLazyStaggeredGridState().loadMoreEffect(loadMore),
                    verticalItemSpacing = 22.dp,
                    horizontalArrangement = Arrangement.spacedBy(22.dp)
                ) {
                    val finalItems = resolvedItemsFetcher
                    // The "first" slot spans both columns and is added only when at least one
                    // album is loaded.
                    if (finalItems.items.isNotEmpty()) {
                        item(key = "first", span = StaggeredGridItemSpan.FullLine) {
                        }
                    }
                    val items = finalItems.items
                    // Cards are keyed by uniqueId, so each key must be unique across loaded pages;
                    // lazy grids throw on a duplicate key.
                    items(
                        items = items,
                        key = { it.uniqueId },
                        itemContent = { item ->
                            AlbumItem(item = item)
                        },
                    )
                    // Paging status rows follow the cards and receive loadMore as their load
                    // action, next to the loadMoreEffect on the grid state.
                    itemPagingStatusInStaggeredGrid(
                        pagingData = resolvedItemsFetcher,
                        loadAction = loadMore
                    )
                }
                // Placed after the grid in the same Box, the indicator is drawn over the grid's
                // top edge.
                RefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
            }
        }
        // Drawn last in the outer Box, the create button sits above the header and grid at the
        // bottom-right, and it opens creation with a null argument.
        Image(
            painterResource(R.drawable.ic_index_album_pub),
            null,
            Modifier
                .size(236.dp)
                .clickableCustom(true) { CreateAlbumLauncher.open(null) }
                .align(Alignment.BottomEnd)
        )
    }
}

/**
 * Corner radius shared by card shadows, card clips and the count tile's border and clips.
 */
private val itemPadding = 16.dp
