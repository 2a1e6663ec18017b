package chat.home.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.holder.impl.chat.home.ChatHomeState
import game.hero.ui.holder.impl.chat.home.ChatHomeVM
import game.hero.ui.holder.impl.chat.home.ChatMessage
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import loadmore.loadMoreEffect
import paging.itemPagingStatusWithViewModel
import popup.PopupCard
import theme.AppColorsHolder
import viewmodel.collectAsStateWithOwner

private val ItemCornerRadius = 12.dp

@Composable
fun ColumnScope.ChatHomeItemList(
    viewModel: ChatHomeVM,
    action: (ChatHomeActivity.Intent2) -> Unit
) {
    val coler = AppColorsHolder.local.current
    val pageStat by viewModel.collectAsStateWithOwner(prop1 = ChatHomeState::pageInfo)
    val items by viewModel.collectAsStateWithOwner(prop1 = ChatHomeState::items)


    val lazyListState = rememberLazyListState().loadMoreEffect(viewModel::loadNextPage)
    val focusManage = LocalFocusManager.current

    // With reverseLayout, index 0 sits at the bottom, so each refresh emission jumps back to the
    // bottom edge of the list.
    LaunchedEffect(lazyListState) {
        viewModel.getRefreshFlow().onEach {
            lazyListState.scrollToItem(0)
        }.launchIn(this)
    }
    LaunchedEffect(lazyListState) {
        // Only the start of a scroll passes the filter; clearing focus hides the keyboard as soon
        // as the user drags.
        snapshotFlow { lazyListState.isScrollInProgress }.filter {
            it
        }.onEach {
            focusManage.clearFocus()
        }.launchIn(this)
    }
    // weight(1f) gives the list whatever height the column has left.
    LazyColumn(

        modifier = Modifier.Companion
            .weight(1f)
            .fillMaxWidth()
            .background(coler.background)
        , state = lazyListState,

        reverseLayout = true,
        verticalArrangement = Arrangement.Top,
    ) {

        // Because the layout is reversed, this spacer is the bottom padding below the last row.
        item(key = "first") {

            Spacer(modifier = Modifier.height(12.dp))
        }
        items(items, key = { item ->
            item.hashCode()
        }) { item ->
            when (item) {
                is ChatMessage -> renderMessageItem(item, action)
            }
        }
        // Added after the messages, so in the reversed list the paging status shows at the top.
        itemPagingStatusWithViewModel({ pageStat }, viewModel, showNoMore = false)
    }
}




@Composable
private fun ChatHomeItemPopup(
    // 关键：通过lambda动态获取数据
    alignEnd: Boolean,
    popupData: () -> PopupConfig?,
    onDismiss: () -> Unit
) {
    // 每次state变化都会自动重组
    val data = popupData() ?: return
    val actions = data.actions
    // No popup is shown when there are no actions.
    if (actions.isEmpty()) return
    val alignment = remember(alignEnd) { if (alignEnd) Alignment.TopEnd else Alignment.TopStart }
    // Negative y moves the popup upward, in pixels, relative to the alignment corner.
    val offset = remember { IntOffset(0, -162) }
    Popup(

        alignment = alignment,
        offset = offset,
        onDismissRequest = onDismiss
    ) {
        PopupCard {
            ChatPopupItemsContent(actions)
        }
    }
}
