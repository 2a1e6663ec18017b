package chat.home.items

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.data.entity.media.OssImageInfo
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.holder.impl.chat.home.ChatMessage
import theme.LocalAppColors
import tg.Avatar
import tg.ModelImage

private val ItemCornerRadius = 12f.dp

/**
 * The corner on the sender's side stays square, marking where the bubble points.
 */
private fun itemShape(isSelf: Boolean): Shape =
    if (isSelf) RoundedCornerShape(
        topStart = ItemCornerRadius,
        topEnd = 0f.dp,
        bottomStart = ItemCornerRadius,
        bottomEnd = ItemCornerRadius
    ) else RoundedCornerShape(
        topStart = 0f.dp,
        topEnd = ItemCornerRadius,
        bottomStart = ItemCornerRadius,
        bottomEnd = ItemCornerRadius
    )

private fun itemAlignment(isSelf: Boolean): Alignment =
    if (isSelf) Alignment.TopStart else Alignment.TopEnd

@Composable
private fun itemHolder(
    isSelf: Boolean,
    nick: String,
    messageTime: String,
    showNick: Boolean,
    clientMsgId: String,
    onAction: (ChatHomeActivity.Intent2) -> Unit,
    actions: @Composable () -> Unit = emptyLambda5,
    content: @Composable BoxScope.() -> Unit,
) {
    RevokableMessage(
        clientMsgId = clientMsgId,
        message = {
            RevokableMessageContent(
                isSelf = isSelf,
                nick = nick,
                remark = "",
                messageTime = messageTime,
                showNick = showNick,
                content = content,
                onUserClick = {

                },
                onAction = {

                }
            )
        },
        action = {
            RevokedBar(clientMsgId, isSelf, onAction, actions = {
                actions()
            })
        }
    )
}

@Composable
private fun revokeItem(message: ChatMessage.RevokeMessage) {
    // Empty text selects the no-argument overload and its default wording.
    if (message.text.isEmpty()) {
        RevokeMessage()
    } else {
        RevokeMessage(message.text)
    }
}

@Composable
private fun imageItem(
    isSelf: Boolean,
    nick: String,
    messageTime: String,
    showNick: Boolean,
    image: Any,
    width: Int,
    height: Int,
    onAction: (ChatHomeActivity.Intent2) -> Unit,
    messageProvider: () -> ChatMessage?,
    overlay: @Composable () -> Unit = emptyLambda6
) {
    val colors = LocalAppColors.current
    // Keyed on image, so a pending popup config is dropped when the bubble shows a different
    // image.
    val popupState = remember(image) {
        mutableStateOf<PopupConfig?>(
            null
        )
    }
    val coroutineScope = rememberCoroutineScope()
    // A null message yields an empty id rather than skipping the holder.
    val clientMsgId = messageProvider()?.clientMsgId ?: ""
    itemHolder(
        isSelf = isSelf,
        nick = nick,
        messageTime = messageTime,
        showNick = showNick,
        clientMsgId = clientMsgId,
        onAction = onAction,
        actions = {
            val getter = remember(popupState) { ChatHomeStateGetter(popupState) }
            val resetter = remember(popupState) { ChatHomeStateResetter(popupState) }
            toggleButtons(isSelf, getter, resetter)
        },
        content = {
            // Wide images fill the width; taller ones are limited to 500dp with a capped ratio.
            val sizeModifier = if (height < width / 3f) {
                // Very wide images are clamped to a 3:1 box, e.g. 900x200 gives 200 < 300, so the
                // box is 3:1 rather than 4.5:1.
                Modifier.fillMaxWidth().aspectRatio(3f)
            } else if (height <= width * 2 / 3f) {
                // Between 3:1 and 3:2 the real ratio is kept, e.g. 600x300 fills the width at 2:1.
                Modifier.fillMaxWidth().aspectRatio(width * 1.0f / height)
            } else {
                if (width >= height) {
                    // Reached only when height is over two thirds of width but not above it, so
                    // the box is 500dp tall and at most 1.5:1 wide.
                    Modifier.height(500.dp).aspectRatio(width * 1.0f / height)
                } else {
                    // width * 8 / 5 is integer division, so the bound rounds down; 500x800 still
                    // keeps its own 5:8 ratio.
                    if (height <= width * 8 / 5) {
                        Modifier.width(500.dp).aspectRatio(width * 1.0f / height)
                    } else {
                        // Anything taller than 5:8 is cropped into a 5:8 box, e.g. 400x1200.
                        Modifier.width(500.dp).aspectRatio(5f / 8)
                    }
                }
            }
            val modifier =
                sizeModifier.clip(itemShape(isSelf)).background(colors.bubble).combinedClickable(
                    onLongClick = ChatHomeImageClickAction(
                        coroutineScope,
                        messageProvider,
                        onAction,
                        popupState
                    ),
                    onClick = remember(
                        messageProvider,
                        onAction
                    ) { ChatHomeImageClickDispatch(messageProvider, onAction) },
                ).align(itemAlignment(isSelf))
            Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
                // OssImageInfo goes through Avatar at load level 3; every other image type is
                // handed to ModelImage.
                if (image is OssImageInfo) {
                    Avatar(
                        image,
                        ImageLoadLevel.Level3.value,
                        Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    ModelImage(image, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                }
                // Drawn after the image so the overlay sits on top of it.
                overlay()
            }
        }
    )
}

private val emptyLambda5 = @Composable { }
private val emptyLambda6 = @Composable { }
