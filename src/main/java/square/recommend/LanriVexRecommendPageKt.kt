/*
 * Shows the recommend tab of a square page as a list with pull-to-refresh and load-more: an
 * optional horizontal row of apps, then notice rows, then paged feed items and a paging status
 * footer, with a floating image button on top. State comes from an activity-scoped
 * LanriVexRecommendVM, which loads once and then searches again whenever the parent square view
 * model's keyword changes. A tap on a notice picks a target from its action type. A chat action
 * joins a group, and the page watches joinGroupAsync to open the session or report the error.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package square.recommend

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import notice.Notice
import notice.NoticeAction
import app.launch.ApkDetailNavigator
import app.launch.ChatHomeLauncher
import app.launch.BriraTecLauncher
import app.launch.PostsDetailLauncher
import app.launch.WebNavigator
import app.square2.FeedItem
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.airbnb.mvrx.compose.mavericksViewModel
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionGroup
import personal.ErrorLogger
import game.hero.data.entity.apk.simple.SimpleApkInfo2
import game.hero.ui.element.compose.page.home.square.LanriVexFrag
import game.hero.ui.element.traditional.R
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import viewmodel.HomeSquareState as LanriVexState
import viewmodel.HomeSquareViewModel as LanriVexViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import compose.async.rememberRefreshState as rememberPullRefreshState
import compose.async.itemPagingStatusWithViewModel
import app.ui.keyvalue.PostsGridItem as PostsInfoItemImpl
import app.home.square.LanriVexRecommendUiState
import app.home.square.LanriVexRecommendVM
import theme.LocalAppColors
import theme.LocalAppDimens
import ui.clickable.modifier.clickableCustom
import ui.effect.loadmore.loadMoreEffect
import widget.Avatar
import widget.ChatText
import widget.RefreshIndicator as PullRefreshIndicator

@Composable
fun LanriVexRecommendPage(uiAction: (LanriVexFrag.Intent) -> Unit) {
    // Activity scope means the lookup in NoticeItem returns this same instance, so its joinGroup
    // result reaches the session effect below.
    val vm = mavericksActivityViewModel<LanriVexRecommendVM, LanriVexRecommendUiState>()
    val context = LocalContext.current
    // This one is scoped to the current owner rather than the activity, so it is the parent square
    // page's model and not a shared one.
    val squareVm = mavericksViewModel<LanriVexViewModel, LanriVexState>()
    // Keyed on Unit, so it runs once while the page stays in composition; leaving composition
    // cancels the keyword collection launched in this scope.
    LaunchedEffect(Unit) {
        // The initial load is requested before the keyword flow is collected.
        vm.load()
        // Forward each new tag of the parent square page to this page's view model.
        squareVm.stateFlow
            .map { it.keyword }
            .distinctUntilChanged()
            .onEach { vm.search(it) }
            .launchIn(this)
    }
    val session by vm.collectAsState { it.joinGroupAsync }
    // Runs again for each new Async value of the join request; Loading and Uninitialized do
    // nothing, so only a finished request has an effect.
    LaunchedEffect(session) {
        when (val result = session) {
            is Fail -> ErrorLogger.showError(result.error, context)
            is Loading -> {}
            is Success -> {
                // Invoking the Success value returns the data it holds; any value that is not a
                // SessionGroup is ignored.
                val value = result()
                if (value is SessionGroup) {
                    ChatHomeLauncher.openSession(value)
                }
            }
            Uninitialized -> {}
        }
    }
    val sq by vm.collectAsState { it.pagingData }
    // The loading flag is collected as its own boolean, so the refresh state and indicator only
    // depend on whether the paging data is Loading.
    val loading by vm.collectAsState { it.pagingData.asyncState is Loading }
    val bbsList by vm.collectAsState { it.bbsList }
    val notice by vm.collectAsState { it.noticeList }
    // refreshing is passed as a lambda, so the current loading value is read whenever it is
    // checked rather than captured once.
    val pullToRefreshState = rememberPullRefreshState(
        refreshing = { loading },
        onRefresh = vm::refresh
    )
    // Connects vm::loadNextPage to this list state. The same state object must be passed to the
    // LazyColumn below, or the effect cannot see the scrolling.
    val lazyListState = rememberLazyListState().loadMoreEffect(vm::loadNextPage)
    Box(
        Modifier
            .fillMaxSize()
            .pullRefresh(pullToRefreshState)
    ) {
        // Items appear in this order: the app row (only when bbsList is non-empty), notices keyed
        // by uid, feed items keyed by itemId, then the paging status. Keys must be unique across
        // the whole list, because Compose rejects duplicates.
        LazyColumn(
            Modifier
                .fillMaxSize(),
            content = {
                if (
                    !bbsList.isNullOrEmpty()
                ) item { BBSGroup(bbsList); ItemDivider() }
                notice?.let { notices ->
                    items(notices, key = { it.uid }) { NoticeItem(it); ItemDivider() }
                }
                items(sq.items, key = { it.itemId }) { ItemMapper(it) }
                itemPagingStatusWithViewModel({ sq.statusInfo }, vm)
            },
            state = lazyListState
        )
        // It is declared after the list so it draws above it. A tap sends Reload to the host
        // through uiAction instead of calling vm.refresh.
        Image(
            painter = painterResource(id = R.drawable.ic_square_pub),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .size(236.dp)
                .clickableCustom(disableIndication = true) { uiAction(LanriVexFrag.Intent.Reload) }
        )
        // Declared last so it draws above both the list and the floating image.
        PullRefreshIndicator(
            refreshing = { loading },
            state = pullToRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }

}

@Composable
private fun ItemDivider() {
    // A fixed 22dp vertical gap, used after the app row, after each notice and after each rendered
    // feed item.
    Spacer(modifier = Modifier.height(22.dp))
}

@Composable
private fun ItemMapper(item: FeedItem) {
    // EmptyItem and TopicGroup draw nothing here; only PostsInfo produces visible content.
    when (item) {
        is FeedItem.EmptyItem -> {}
        is FeedItem.PostsInfo -> PostsInfoItemImpl(item.postsInfo)
        is FeedItem.TopicGroup -> {}
    }
    // A TopicGroup still gets a divider even though it draws nothing, so it leaves a 22dp gap;
    // only EmptyItem adds no space.
    if (item !is FeedItem.EmptyItem) {
        ItemDivider()
    }
}

@Composable
private fun NoticeItem(item: Notice) {
    val colors = LocalAppColors.current
    val dimens = LocalAppDimens.current
    // Returns the same activity-scoped instance as the page, so a chat tap's result is handled by
    // the page's session effect.
    val holderVm = mavericksActivityViewModel<LanriVexRecommendVM, LanriVexRecommendUiState>()
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(128.dp)
            .background(colors.itemBackground)
            .clickableCustom {
                // The target is chosen from the notice's action type; each branch either navigates
                // right away or, for Chat, starts an async request.
                when (val n = item.body) {
                    is NoticeAction.ApkDetail -> {
                        ApkDetailNavigator.openApkDetail(n.gameId)
                    }

                    // A notice with no action still has a clickable row, but tapping it does
                    // nothing.
                    NoticeAction.None -> {

                    }

                    is NoticeAction.PostsDetail -> {
                        PostsDetailLauncher.open(PostsDetailArgs.Normal(n.postId))
                    }

                    is NoticeAction.Web -> {
                        WebNavigator.openWebUrl("", n.link)
                    }

                    is NoticeAction.Chat -> {
                        // No navigation happens here; the page opens the chat once joinGroupAsync
                        // reaches Success with a SessionGroup.
                        holderVm.joinGroup(n.chatToUserId, n.chatIdAlias)
                    }
                }
            }
            .padding(horizontal = dimens.horizontalPadding, vertical = 30.dp), content = {
            Image(
                painter = painterResource(id = R.drawable.ic_square_notice),
                contentDescription = null,
                modifier = Modifier.height(68.dp)
            )
            Spacer(modifier = Modifier.width(40.dp))
            ChatText(
                text = item.text,
                fontSize = 34.sp,
                color = colors.textPrimary,
                modifier = Modifier.weight(1f, fill = false)
            )
        })
}


@Composable
private fun BBSGroup(list: List<SimpleApkInfo2>?) {
    // Returns early on null and draws nothing, though the page only calls it when the list is
    // non-null and non-empty.
    if (list == null) return
    val colors = LocalAppColors.current
    val dimens = LocalAppDimens.current
    LazyRow(
        Modifier
            .fillMaxWidth()
            .background(colors.itemBackground)
            .padding(horizontal = dimens.horizontalPadding)
            .padding(top = 30.dp, bottom = 30.dp),
        horizontalArrangement = Arrangement.spacedBy(53.dp)
    ) {
        // Items are keyed by apkId, so duplicate ids in the list would be rejected.
        items(list, key = { it.apkId }) { item ->
            BBSItem(item)
        }
    }
}

@Composable
private fun BBSItem(info: SimpleApkInfo2) {
    val colors = LocalAppColors.current
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .width(134.dp)
            .clickableCustom { BriraTecLauncher.open(info.apkId) })
    {
        // Built once per item and kept across recompositions: a full-width square icon with
        // rounded corners and a placeholder background shown behind the image.
        val iconModifier = remember {
            Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(20))
                .background(colors.imagePlaceholder)
        }
        Avatar(info.iconUrl, iconModifier)
        Spacer(modifier = Modifier.height(10.dp))
        // With minLines and maxLines both set to 2, every label takes exactly two lines of height,
        // so icons and text stay lined up across the row whatever the label length.
        ChatText(
            text = info.label,
            fontSize = 34.sp,
            color = colors.textPrimary,
            overflow = TextOverflow.Visible,
            textAlign = TextAlign.Center,
            maxLines = 2,
            minLines = 2,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
