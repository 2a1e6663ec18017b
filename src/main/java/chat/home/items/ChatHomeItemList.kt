package chat.home.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.holder.impl.chat.home.ChatMessage

// Chat home list helpers: the corner radius used by the items and the dispatcher that picks the
// right item composable for each kind of chat message.
private val ItemCornerRadius = 12.dp

@Composable
private fun renderMessageItem(
    message: ChatMessage,
    onItemClick: (ChatHomeActivity.Intent2) -> Unit,
) {
    // Kinds without a branch reach the empty else and draw nothing, so a new ChatMessage subtype
    // must be added here to show up.
    when (message) {
        is ChatMessage.RevokeMessage -> {
            // Revoked messages get no click callback, so taps on them never reach onItemClick.
            revokeItem(message = message)
        }

        is ChatMessage.StockFailMessage -> {
            // StockFailMessage reuses the plain text item, sharing its layout and click handling.
            textItem(message = message, onItemClick = onItemClick)
        }

        is ChatMessage.TextMessage -> {
            textItem(message = message, onItemClick = onItemClick)
        }

        is ChatMessage.PostsShareMessage -> {
            PostsItem(message = message, onItemClick = onItemClick)
        }

        is ChatMessage.AlbumShareMessage -> {
            albumItem(message = message, onItemClick = onItemClick)
        }

        is ChatMessage.RemoteImageMessage -> {
            ImageItem(message = message, onItemClick = onItemClick)
        }

        is ChatMessage.LocalApkMessage -> {
            localApkItem(message = message, onItemClick = onItemClick)
        }

        is ChatMessage.ApkShareMessage -> {
            apkShareItem(message = message, onItemClick = onItemClick)
        }

        is ChatMessage.RemoteEmoticonMessage -> {
            EmoticonItem(message = message, onItemClick = onItemClick)
        }

        else -> {}
    }

}
