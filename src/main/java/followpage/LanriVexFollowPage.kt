/*
 * Builds a pull-to-refresh, paged Compose list where each row is a user card, a posts grid item,
 * or nothing. LanriVexFollowPage gets an activity-scoped LanriVexFollowVM and a
 * HomeSquareViewModel. It starts the first load, then passes each new keyword from the second
 * model's state into the first as search words. The list, its footer and the refresh indicator all
 * read pagingData from the VM, and a Loading async state drives both the indicator and the pull
 * gesture. ItemMapper chooses how to draw each FeedItem, and the follow button in FollowUserItem
 * calls back into the same VM through the handler.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package followpage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import app.square.FeedItem
import app.square.SquareUserInfo
import app.launch.WelteTecNavigator
import app.ui.keyvalue.PostsGridItem
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.airbnb.mvrx.compose.mavericksViewModel
import compose.async.itemPagingStatusWithViewModel
import compose.async.rememberRefreshState
import game.hero.ui.element.traditional.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import theme.AppColorsHolder
import theme.AppDimensHolder
import home.square.follow.LanriVexFollowHandler
import home.square.follow.LanriVexFollowVM
import widget.Avatar
import widget.ChatText
import widget.RefreshIndicator
import ui.clickable.modifier.clickableCustom
import ui.effect.loadmore.loadMoreEffect
import viewmodel.HomeSquareViewModel

/*
 *
 * 关注用户精选UI
 *
 */


/**
 * @param item 用户数据
 * @param handler 关注逻辑控制器
 *
 */
@Composable
private fun FollowUserItem(
    item: SquareUserInfo,
    handler: LanriVexFollowHandler
) {
    // Colors and dimensions come from composition locals, so the card follows whatever theme the
    // caller provides.
    val colors = AppColorsHolder.current
    val dimens = AppDimensHolder.current
    // The whole row opens the user's page by userId, while the follow button inside it has its own
    // click handler.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.surface)
            .clickableCustom(
                onClick = {
                    WelteTecNavigator.openWelteTec(
                        userId = item.userId
                    )
                }
            )
            .padding(horizontal = dimens.pagePadding, vertical = 46.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        //用户头像
        Avatar(
            url = item.avatarUrl,
            modifier = Modifier
                .clip(CircleShape)
                .size(164.dp)
                .background(colors.avatarBackground)
        )
        Spacer(modifier = Modifier.width(23.dp))
        // weight(1f) measures this column after the avatar, the spacers and the fixed 148dp
        // button, so it gets only the width left over and long text cannot push the button out of
        // the row.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //用户昵称
            ChatText(
                text = item.nick,
                color = colors.titleColor,
                fontSize = 42.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(13.dp))
            // A blank description, whether empty or whitespace only, is swapped for a shared
            // placeholder string, so the line never renders empty.
            val desc = item.desc
            ChatText(
                text = if (desc.isBlank()) {
                    stringResource(id = R.string.string_common_desc_blank)
                } else {
                    desc
                },
                color = colors.descColor,
                fontSize = 32.sp
            )
            Spacer(modifier = Modifier.height(7.dp))
            //动态数量，粉丝数，获赞数
            ChatText(
                text = stringResource(
                    id = R.string.string_home_square_follow_user_info_format,
                    item.postsCount,
                    item.followerCount,
                    item.beenLikeCount
                ),
                color = colors.infoColor,
                fontSize = 28.sp
            )
        }
        Spacer(modifier = Modifier.width(23.dp))
        //关注按钮
        val containerColor = remember(item.isFollowed, colors) {
            if (item.isFollowed) {
                colors.primary
            } else colors.surfaceVariant
        }
        // The text color is paired with the container: onPrimary on primary when followed, and
        // surface on surfaceVariant otherwise. Both blocks use colors as a key, so a theme change
        // recomputes them.
        val excludeColor: Color = remember(item.isFollowed, colors) {
            if (item.isFollowed) {
                colors.onPrimary
            } else {
                colors.surface
            }
        }
        // Only isFollowed is a key here because the result is a resource id that does not depend
        // on the theme. stringResource resolves the text when the button draws.
        val followTextId: Int = remember(item.isFollowed) {
            if (item.isFollowed) {
                R.string.string_common_follow_status_true
            } else {
                R.string.string_common_follow_status_false
            }
        }

        // Clicking only calls toggleFollowUser. The label and colors come solely from
        // item.isFollowed, so they change only when a new item with a different flag is composed.
        Box(
            modifier = Modifier
                .width(148.dp)
                .height(66.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(containerColor)
                .clickableCustom(
                    onClick = {
                        handler.toggleFollowUser(item.userId)
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = followTextId),
                color = excludeColor,
                fontSize = 32.sp
            )
        }
    }
}


/**
 *
 * 关注的精选页面
 *
 */
@Composable
fun LanriVexFollowPage() {
    // mavericksActivityViewModel scopes itemVm to the activity, so it is shared with other screens
    // there. mavericksViewModel scopes ownVm to the nearest owner.
    val itemVm: LanriVexFollowVM = mavericksActivityViewModel()
    val ownVm: HomeSquareViewModel = mavericksViewModel()
    // Keyed on Unit, this runs once while the page stays in composition. The keyword collection is
    // launched in the effect's scope, so leaving composition cancels it. Because of
    // distinctUntilChanged, a state update that leaves the keyword unchanged does not call
    // updateSearchWords again.
    LaunchedEffect(key1 = Unit) {
        itemVm.load()
        ownVm.stateFlow
            .map { wordsData ->
                wordsData.keyword
            }
            .distinctUntilChanged()
            .onEach { words ->
                itemVm.updateSearchWords(words)
            }
            .launchIn(this)

    }

    val listState by itemVm.collectAsState {
        it.pagingData
    }
    // This is true only while the async state is Loading. Any other async state gives false, which
    // hides the indicator.
    val loading by itemVm.collectAsState {
        it.pagingData.asyncState is com.airbnb.mvrx.Loading
    }

    //下拉刷新状态
    val refreshState = rememberRefreshState(refreshing = { loading }, onRefresh = itemVm::refresh)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(refreshState),
        contentAlignment = Alignment.TopStart
    ) {
        // rememberLazyListState keeps the scroll position across recompositions, and
        // loadMoreEffect ties loadNextPage to that same state.
        val itemState = rememberLazyListState().loadMoreEffect(itemVm::loadNextPage)

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = itemState
        ) {
            val items = listState.list
            // Keying by itemId keeps each row's identity when pages are appended or refreshed.
            // Lazy lists reject duplicate keys, so itemIds must be unique across the whole list.
            items(
                items = items,
                key = {
                    it.itemId
                }
            ) {
                it.ItemMapper(itemVm)
            }

            // The status is passed as a lambda, so the footer reads the current statusInfo itself.
            itemPagingStatusWithViewModel(
                { listState.statusInfo },
                itemVm
            )
        }
        //下拉显示刷新状态
        RefreshIndicator(
            refreshing = { loading },
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}


/**
 * @param handler 关注逻辑控制器
 * @receiver 首页数据对象
 */
@Composable
private fun FeedItem.ItemMapper(handler: LanriVexFollowHandler) {
    // EmptyItem draws nothing, and the check below also skips its trailing gap, so it takes no
    // height.
    when (this) {
        FeedItem.EmptyItem -> {

        }

        is FeedItem.PostsItem -> {
            PostsGridItem(this.postsInfo)
        }

        is FeedItem.UserItem -> {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //用户信息
                FollowUserItem(item = this@ItemMapper.userInfo, handler = handler)
                //动态信息
                val postsItemInfo = this@ItemMapper.postsInfo
                // postsInfo is optional on a user item. When it is present, a 1dp gap separates
                // the user card from its posts grid.
                if (postsItemInfo != null) {
                    Spacer(modifier = Modifier.height(1.dp))
                    PostsGridItem(postsItemInfo)
                }

            }
        }
    }
    // Every non-empty item gets a 22dp gap below it, which separates it from the next row or from
    // the paging footer.
    if (this !is FeedItem.EmptyItem) {
        Spacer(modifier = Modifier.height(22.dp))
    }
}
