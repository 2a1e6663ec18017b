package chat.home.items

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.holder.impl.chat.home.ChatHomeItem
import image.Avatar
import imageloader.placeholder
import kotlinx.coroutines.Dispatchers
import theme.LocalAppColors

private val ItemCornerRadius = 12.dp

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun EmoticonItem(item: ChatHomeItem.Emoticon, onItemClicked: (ChatHomeActivity.UiIntent) -> Unit) {
    val bkg = LocalAppColors.current.bubbleBackground
    val scope = rememberCoroutineScope { Dispatchers.b() }
    // A new popup state is created whenever the message id changes
    val popupState = remember(item.clientMsgId) { mutableStateOf<PopupConfig?>(null) }
    val isSelf = item.isSelf
    ItemHolder(
        isSelf,
        item.avatarUrl,
        item.nick,
        item.showNick,
        item.clientMsgId,
        onItemClicked,
        { toggleButtons(isSelf, { popupState.value }, { popupState.value = null }) },
    ) {
        // Clipping comes before the background so the fill follows the bubble shape. Padding comes
        // after the click handler, so taps on the padded area still count.
        val rootModifier = Modifier
            .clip(itemShape(isSelf))
            .background(bkg)
            .combinedClickable(
                onLongClick = { onItemClicked.invoke(ChatHomeActivity.UiIntent(scope, onItemClicked, item)) },
                onClick = {},
            )
            .padding(horizontal = 32.dp, vertical = 28.dp)
        Box(
            rootModifier.align(itemAlignment(isSelf)),
            contentAlignment = Alignment.TopStart,
        ) {
            Avatar(
                item.path,
                Modifier
                    .width(item.width.dp)
                    .aspectRatio(item.width * 1f / item.height),
                loading = placeholder {},
            )
        }
    }
}

@Composable
private fun ImageItem(item: ChatHomeItem.Image, onItemClicked: (ChatHomeActivity.UiIntent) -> Unit) {
    imageHolder(
        item.isSelf,
        item.avatarUrl,
        item.nick,
        item.showNick,
        item.imageInfo,
        item.imageInfo.width,
        item.imageInfo.height,
        onItemClicked,
        { item },
        {},
    )
}
