package chat.home.items

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.holder.impl.chat.home.ChatMessage
import kotlinx.coroutines.CoroutineScope
import theme.LocalAppColors
import widget.Avatar
import widget.ChatText

/**
 * Draws a shared-album message as a bubble with a title, cover strip, image count and owner row.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun AlbumItem(
    item: ChatMessage.AlbumShareMessage,
    onAction: (ChatHomeActivity.Action) -> Unit
) {
    val appColors = LocalAppColors.current
    // Keyed on messageId so that a reused slot showing a different message starts with no checker
    // instead of keeping the previous message's one.
    val checkerState = remember(item.messageId) {
        mutableStateOf<ApkShareMessageChecker?>(null)
    }
    val scope = rememberCoroutineScope { uu.e1_2.b() }

    messageItemHolder(
        item.isSelf,
        item.avatar,
        item.author,
        item.showAuthor,
        item.messageId,
        onAction,
        {
            // The header gets the checker through a lambda so it reads the current value on each
            // use. Clearing it sets the shared state back to null.
            ItemHeader(item.isSelf, { checkerState.value }, { checkerState.value = null })
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(itemShape(item.isSelf))
                .background(appColors.itemBackground)
                .combinedClickable(
                    onLongClick = ChatHomeAlbumLongClickAction(scope, onAction, item, checkerState),
                    onClick = ChatHomeAlbumClickAction(item)
                )
                .padding(horizontal = 26.dp, vertical = 30.dp)
        ) {
            ChatText(item.album.title, appColors.titleText, 42.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(27.dp))
            // Inside the 118dp row, fillMaxHeight with aspectRatio 1 makes every tile a 118dp
            // square. Five tiles plus four 24dp gaps need 686dp.
            val coverModifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(12.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(118.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                // At most four covers, followed by a tile with the total image count
                for (image in item.album.images.take(4)) {
                    Avatar(image, coverModifier.background(appColors.placeholderBackground))
                }
                // The count tile is always drawn and shows the total size, not the remainder. With
                // 7 images it shows four covers and "7"; with none it shows only "0".
                Box(
                    modifier = coverModifier
                        .background(appColors.itemBackground)
                        .border(1.dp, appColors.borderColor, RoundedCornerShape(12.dp))
                        .padding(10.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(appColors.countBackground),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        item.album.images.size.toString(),
                        color = appColors.borderColor,
                        fontSize = 56.sp
                    )
                }
            }
            Spacer(Modifier.height(24.dp))
            Divider(color = appColors.dividerColor, thickness = 1.dp)
            Spacer(Modifier.height(22.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Avatar(
                    item.album.owner.avatar,
                    Modifier
                        .size(54.dp)
                        .clip(CircleShape)
                        .background(appColors.placeholderBackground)
                )
                Spacer(Modifier.width(24.dp))
                // weight(1f) gives the name the width left after the 54dp avatar and the 24dp
                // spacer.
                ChatText(
                    item.album.owner.name,
                    appColors.authorText,
                    36.sp,
                    Modifier.weight(1f)
                )
            }
        }
    }
}

private fun ChatHomeAlbumLongClickAction(
    scope: CoroutineScope,
    onAction: (ChatHomeActivity.Action) -> Unit,
    albumMessage: ChatMessage.AlbumShareMessage,
    shareQuery: MutableState<ApkShareMessageChecker?>
): () -> Unit {
    return {}
}

private fun ChatHomeAlbumClickAction(albumMessage: ChatMessage.AlbumShareMessage): () -> Unit {
    return {}
}
