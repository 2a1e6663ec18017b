/*
 * Renders the chat home message list as a reversed LazyColumn, plus one composable per kind of
 * entry: text, post, album, image, sticker, shared and local app, revoke notices, and pending
 * image or app uploads. ChatHomeItemList reads the view model state and turns it into ordered
 * entries. It dispatches each entry by type, and chat messages go through renderMessageItem to
 * their per-kind item. Most items wrap their bubble in itemHolder, which places avatar, bubble and
 * nick by sender side. They also keep a remembered PopupConfig state that their long-press handler
 * receives and that ChatHomeItemPopup reads to show the menu via itemPopupContent. Handlers that
 * get the callback report user actions as ChatHomeActivity.Intent values.
 */
package chat.home.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.holder.impl.chat.home.ChatMessage
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.IntrinsicSize
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.common.media.OssSource
import game.hero.lib.im.entity.ImSimpleUser
import game.hero.ui.element.traditional.R
import kotlinx.coroutines.launch
import theme.AppColorsHolder
import widget.OssImage
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.pointerInput
import widget.Avatar
import widget.ChatText
import game.hero.data.entity.uload.UloadStatus
import game.hero.ui.element.compose.common.shape.ArcShape
import game.hero.ui.holder.impl.chat.home.ChatHomeUiState
import theme.LocalAppColors
import util.SizeFormatter
import androidx.compose.foundation.clickable
import androidx.compose.ui.draw.rotate
import androidx.compose.foundation.layout.aspectRatio
import kotlinx.coroutines.Dispatchers
import app.chat.data.ImageUploadInfo
import androidx.compose.material.Divider
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import game.hero.ui.holder.impl.chat.home.ChatHomeVM
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.effect.loadmore.loadMoreEffect
import compose.async.itemPagingStatusWithViewModel
import com.airbnb.mvrx.compose.collectAsState
import ui.clickable.modifier.clickableCustom
import game.hero.ui.holder.impl.chat.home.RevokeMode
import game.hero.lib.im.entity.ImSimpleApkInfo

// Chat home list helpers: the corner radius used by the items and the dispatcher that picks the
// right item composable for each kind of chat message.
private val ItemCornerRadius = 12.dp

/**
 * Picks the item composable by the message's concrete type. A message of any type not listed here
 * composes nothing, so a new ChatMessage kind stays invisible until it gets a branch.
 */
@Composable
private fun renderMessageItem(
    message: ChatMessage,
    onItemClick: (ChatHomeActivity.Intent) -> Unit,
) {
    when (message) {
        is ChatMessage.RevokeMessage -> {
            revokeItem(message = message)
        }

        is ChatMessage.StockFailMessage -> {
            // Stock-fail messages share textItem with plain text; textItem reads their content
            // field where a TextMessage gives text.
            textItem(msg = message, onClick = onItemClick)
        }

        is ChatMessage.TextMessage -> {
            textItem(msg = message, onClick = onItemClick)
        }

        is ChatMessage.PostsShareMessage -> {
            PostsItem(item = message, onAction = onItemClick)
        }

        is ChatMessage.AlbumShareMessage -> {
            AlbumItem(item = message, onAction = onItemClick)
        }

        is ChatMessage.RemoteImageMessage -> {
            ImageItem(item = message, onItemClicked = onItemClick)
        }

        is ChatMessage.LocalApkMessage -> {
            LocalApkItem(item = message, action = onItemClick)
        }

        is ChatMessage.ApkShareMessage -> {
            ApkShareItem(message, onItemClick)
        }

        is ChatMessage.RemoteEmoticonMessage -> {
            EmoticonItem(item = message, onItemClicked = onItemClick)
        }

        else -> {}
    }

}

/**
 * Lays out one message row: a transparent full-width surface holding a row with the avatar or a
 * leading spacer and the bubble box, then the nick line when showNick is set. content is a slot
 * composed beside the bubble, which callers use for the long-press popup. item is the bubble
 * itself, composed in a BoxScope so it can align inside the box.
 */
@Composable
private fun itemHolder(
    isSelf:Boolean,
    avatarUrl:String,
    nick:String,
    showNick: Boolean,
    clientMsgId:String,
    onAction: (ChatHomeActivity.Intent) -> Unit,

    content:@Composable ()->Unit,
    item:@Composable BoxScope.()->Unit,
){

    Surface(
        Modifier.fillMaxWidth(1f),
        color = Color.Transparent
    ) {
        Column {

        val colors = AppColorsHolder.local.current


        // The arrangement pushes self messages to the end. The 26dp side padding and 28dp top
        // padding separate consecutive messages.
        Row(
            modifier = Modifier.fillMaxWidth(1f).padding(start = 26.dp,end = 26.dp,top = 28.dp),
            horizontalArrangement = if(isSelf) Arrangement.End else Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Self messages draw no avatar: a 32dp spacer leads, then the content slot, then a
            // 10dp gap before the bubble box.
            if(isSelf){
                Spacer(Modifier.width(32.dp))
                content()

                Spacer(Modifier.width(10.dp))
            } else{
                // Other senders get a 78dp round avatar; tapping it sends AvatarClick carrying
                // this message's clientMsgId.
                Avatar(
                    url = avatarUrl,
                    modifier = Modifier.size(78.dp).clip(CircleShape)
                        .clickableCustom { onAction(ChatHomeActivity.Intent.AvatarClick(clientMsgId)) },

                )
                Spacer(Modifier.width(18.dp))

            }

            // The bubble box takes the remaining width through weight and aligns its content to
            // the sender's side. Other senders' bubbles also get a 10dp end inset.
            Box(
                modifier = Modifier.fillMaxWidth(1f).weight(1f).padding(end = if(isSelf.not()) 10.dp else 0.dp),
                contentAlignment = if(isSelf) Alignment.CenterEnd else Alignment.CenterStart,
                content = item

            )

        }

        // The nick sits below the row, indented 110dp from the start, in the hint colour.
        if(showNick){
            Text(
                nick,
                modifier = Modifier.fillMaxWidth(1f).padding(start = 110.dp,top = 9.dp),
                color = colors.textHint,
                fontSize = 30.sp,
                fontWeight = FontWeight.Medium
            )
        }
        }
    }
}

@Composable
private fun toggleButtons(
    isSelf:Boolean,
    getter: () -> PopupConfig?,
    reset: () -> Unit,
){
    // The message's long-press menu: shown while getter gives a config, closed through reset.
    ChatHomeItemPopup(isSelf, getter, reset)
}

/**
 * Builds the bubble outline with 18dp corners from getCornerRadius, except for one square corner:
 * top-end for self messages and bottom-end for others. For example, isSelf = true gives topStart
 * 18, topEnd 0, bottomStart 18, bottomEnd 18.
 */
private fun itemShape(isSelf: Boolean): Shape {
    return RoundedCornerShape(
        topStart = getCornerRadius(),
        topEnd = if(isSelf) 0.dp else getCornerRadius(),
        bottomStart = getCornerRadius(),
        bottomEnd = if(isSelf) getCornerRadius() else 0.dp
    )
}

/**
 * Shared 18dp radius used for bubble corners, app icons and the rounded end corners of the post
 * thumbnail.
 */
fun getCornerRadius(): Dp = 18.dp


/**
 * Post share bubble: a title and content excerpt, a divider and the author, with an optional
 * thumbnail at the end, then optional app and group chips below the bubble. A long press hands the
 * coroutine scope, callback, message and popup state to PostsItemClickAction. A tap goes to
 * PostsDetailNavigation, which gets only the message.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PostsItem(
    item: ChatMessage.PostsShareMessage,
    onAction: (ChatHomeActivity.Intent) -> Unit,
){
    val colors = AppColorsHolder.local.current

    val posts = item.postsInfo

    // Converts the post's image fields into an OssImageInfo, mapping source through
    // OssSource.ofValue. The result is remembered per imageInfo, so it is rebuilt only when that
    // object changes, and it is null when the post has no image.
    val image = remember(posts.imageInfo){
        posts.imageInfo?.let {
            OssImageInfo(it.host, it.path, it.width, it.height, OssSource.ofValue(it.source))
        }
    }

    // Menu config for this bubble, recreated as null whenever clientMsgId changes. toggleButtons
    // reads it and clears it on dismiss.
    val imState = remember(item.clientMsgId){
        mutableStateOf<PopupConfig?>(null)
    }

    val scope = rememberCoroutineScope()

    itemHolder(
        isSelf = item.isSelf,
        avatarUrl = item.avatarUrl,
        nick = item.nick,
        showNick = item.showNick,
        clientMsgId = item.clientMsgId,
        onAction = onAction,
        content = {
            toggleButtons(
                isSelf = item.isSelf,
                getter = { imState.value },
                reset = { imState.value = null },
            )
        },
        item = {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Clip comes before background and click, so both the fill and the touch feedback
                // follow the bubble shape.
                Row(
                    modifier = Modifier
                        .clip(itemShape(item.isSelf))
                        .background(colors.surface)
                        .combinedClickable(
                            onLongClick = PostsItemClickAction(scope, onAction, item, imState),
                            onClick = PostsDetailNavigation(item)
                        )
                        .padding(start = 32.dp, top = 19.dp, end = 22.dp, bottom = 18.dp)
                ) {
                    Column(
                        modifier = Modifier.weight(1f).padding(top = 9.dp)
                    ) {
                        // The title line and its 8dp gap appear only when a title exists. Without
                        // a title, the content may take two lines instead of one, as set by
                        // maxLines below.
                        if(posts.title != null){
                            Text(
                                posts.title ?: "",
                                color = colors.textPrimary,
                                fontSize = 39.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(Modifier.height(8.dp))
                        }
                        Text(
                            posts.content,
                            color = colors.textSecondary,
                            fontSize = 36.sp,
                            maxLines = if(posts.title == null) 2 else 1
                        )
                        Spacer(Modifier.height(11.dp))
                        postsItemDivider()
                        Spacer(Modifier.height(22.dp))
                        UserItem(posts.author)
                    }

                    // The thumbnail is a 226dp square with rounded end corners, cropped to fill,
                    // over a placeholder-coloured background.
                    if(image != null){
                        Spacer(Modifier.width(29.dp))
                        Box(
                            modifier = Modifier.size(226.dp)
                                .clip(RoundedCornerShape(topEnd = getCornerRadius(), bottomEnd = getCornerRadius()))
                                .background(colors.imagePlaceholder),
                            contentAlignment = Alignment.Center
                        ) {
                            OssImage(
                                image,
                                ImageLoadLevel.Level2,
                                Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                            // Video posts get a badge sized at 42.2% of the box, about 95dp of
                            // 226dp. It is tinted with the surface colour over a translucent disc
                            // ringed by a 3dp border.
                            if(posts.isVideoImage){
                                Image(
                                    painterResource(R.drawable.ic_chat_home_posts_video),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize(0.422f)
                                        .clip(CircleShape)
                                        .background(colors.iconBackground.copy(alpha = 0.4f))
                                        .border(3.dp, colors.surface, CircleShape)
                                        .padding(vertical = 30.dp)
                                        .padding(start = 13.dp),
                                    colorFilter = ColorFilter.tint(colors.surface)
                                )
                            }
                        }
                    }
                }

                val apk = posts.apkInfo
                val group = posts.groupInfo
                // The chip area and its 16dp gap render only when the post links an app or a
                // group. When both exist, both chips show, stacked in the column.
                if(apk != null || group != null){
                    Spacer(Modifier.height(16.dp))
                    if(apk != null){
                        // App chip: a tap goes to ApkInfoClickAction with the app info, and the
                        // label is capped at 500dp wide.
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(colors.surface)
                                .clickableCustom(onClick = ApkInfoClickAction(apk))
                                .padding(14.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Avatar(
                                apk.iconUrl,
                                Modifier.size(42.dp)
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(colors.imagePlaceholder)
                            )
                            Spacer(Modifier.width(12.dp))
                            Text(
                                apk.label,
                                color = colors.textPrimary,
                                fontSize = 30.sp,
                                modifier = Modifier.widthIn(max = 500.dp)
                            )
                        }
                    }
                    if(group != null){
                        // The group chip has no click handler. requiredHeight(IntrinsicSize.Min)
                        // sizes the row from its children's minimum intrinsic heights.
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(colors.groupBackground)
                                .padding(14.dp)
                                .requiredHeight(IntrinsicSize.Min),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(4.dp))
                                    .size(42.dp)
                                    .background(colors.surface)
                                    .border(1.dp, colors.borderColor, RoundedCornerShape(4.dp)),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    stringResource(R.string.string_chat_home_posts_group_tip),
                                    color = colors.textPrimary,
                                    fontSize = 30.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                            Spacer(Modifier.width(12.dp))
                            Text(
                                group.title,
                                color = colors.textPrimary,
                                fontSize = 30.sp,
                                modifier = Modifier.widthIn(max = 500.dp)
                            )
                        }
                    }
                }
            }
        }
    )
}


/**
 * Author line inside a post: a 48dp avatar, then the nick filling the remaining width in the
 * secondary text colour.
 */
@Composable
private fun UserItem(user: ImSimpleUser){
    val colors = AppColorsHolder.local.current
    
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Avatar(
            url = user.avatarUrl,
            modifier = Modifier.size(48.dp)
        )
        Spacer(Modifier.width(10.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                user.nick,
                color = colors.textSecondary,
                fontSize = 28.sp,
                modifier = Modifier.fillMaxWidth(1f)
            )
        }

    }

}

// Renderers for the post author, divider, revoke and text items of the chat home list.

/*** ***** ***** *****
 * ***** post
 * ***** ***** *****/
@Composable
private fun postsItemAuthor(user : ImSimpleUser){
    // Author row variant with a 54dp round avatar on the background colour and a 33sp nick beside
    // it.
    val appColors = AppColorsHolder.local.current
    Row(verticalAlignment = Alignment.CenterVertically
        , horizontalArrangement = Arrangement.Start) {
        Avatar(
            url = user.avatarUrl,
            modifier = Modifier.size(54.dp)
                .clip(CircleShape)
                .background(appColors.background)
        )
        Spacer(modifier = Modifier.width(20.dp))
        ChatText(
            text = user.nick,
            color = appColors.text,
            fontSize = 33.sp,
        )
    }
}

@Composable
private fun postsItemDivider(){
    // Full-width 1dp rule in the border colour, separating a post's text from its author line.
    val appColors = AppColorsHolder.local.current
    Box(modifier = Modifier.height(1.dp).fillMaxWidth().background(appColors.borderColor))
}


/**
 * 仅文本消息
 */
@Composable
private fun textItem(
    msg : ChatMessage,
    onClick: (ChatHomeActivity.Intent) -> Unit,
){
    // Pulls avatar, nick visibility and body from the two message kinds this item handles. Any
    // other message returns before anything is composed.
    val (headerUrl, showNick, text) = when(msg){
        is ChatMessage.StockFailMessage -> Triple(
            msg.avatarUrl, msg.showNick, msg.content
        )
        is ChatMessage.TextMessage -> Triple(
            msg.avatarUrl, msg.showNick, msg.text
        )
        else -> {
            return
        }
    }

    val appColors = AppColorsHolder.local.current
    // Self bubbles use bubbleSelf as fill and bubbleOther as text colour; other senders' bubbles
    // use bubbleOther fill and textOther text.
    val channelBackground = if(msg.isSelf){appColors.bubbleSelf}else{appColors.bubbleOther}
    val channelText = if(msg.isSelf){appColors.bubbleOther}else{appColors.textOther}

    val scope = rememberCoroutineScope()
    // Keyed by clientMsgId, so the menu state starts closed again when this call site shows a
    // message with another id.
    val toggleBtn = remember(msg.clientMsgId) { mutableStateOf<PopupConfig?>(null) }
    val toggleBtns = @Composable { ->
        toggleButtons(
            isSelf = msg.isSelf
            , getter = {toggleBtn.value}
            , reset = {toggleBtn.value = null}
        )
    }
    // The bubble is the Text itself: clipping, fill, gesture, padding and alignment are all
    // modifiers on it, applied in that order.
    val content: @Composable BoxScope.() -> Unit = ChatItemIn@ {
        Text(
            text = text
            , modifier = Modifier
                .clip(itemShape(msg.isSelf))
                .background(channelBackground)
                .pointerInput(
                    key1 = msg.clientMsgId
                    , block = TextItemPointerCoroutine@{
                        // Only long presses are detected, and plain taps on the text do nothing.
                        // The gesture block restarts when clientMsgId changes, and
                        // TextItemOffsetHandler gets the scope, callback, message and menu state.
                        detectTapGestures(
                            onLongPress = TextItemOffsetHandler(scope, onClick, msg, toggleBtn)
                        )
                    }
                )
                .padding(horizontal = 42.dp, vertical = 30.dp)
                .align(itemAlignment(msg.isSelf))
            , color = channelText
            , fontSize = 39.sp
        )
    }

    // The holder gets the avatar and nick flag taken from the Triple, so both message kinds share
    // one layout.
    itemHolder(
        isSelf = msg.isSelf
        , avatarUrl = headerUrl
        , nick = msg.nick
        , showNick = showNick
        , clientMsgId = msg.clientMsgId
        , onAction = onClick
        , content = toggleBtns
        , item = content
    )
}

/**
 * Groups the upload pieces: the click handler for the progress button and the upload record card.
 */
object ChatHomeItemList {

    /**
     * Click handler object for the upload progress ring, usable wherever a () -> Unit is expected.
     * It maps the record's status to an intent keyed by its pkgName. Fail and Paused send
     * ResumeUload, Working sends PauseUload, and Unknown, Await and Success send nothing.
     */
    class UloadActionParam(
        private val item: ChatHomeUiState.ApkUploadRecordWithInfo,
        private val onAction: (ChatHomeActivity.Intent) -> Unit
    ) : () -> Unit {
        override fun invoke() {
            when (item.info.status) {
                UloadStatus.Unknown, UloadStatus.Await -> Unit
                is UloadStatus.Fail -> {
                    onAction(ChatHomeActivity.Intent.ResumeUload(item.info.pkgName))
                }
                is UloadStatus.Paused -> {
                    onAction(ChatHomeActivity.Intent.ResumeUload(item.info.pkgName))
                }
                is UloadStatus.Success -> Unit
                is UloadStatus.Working -> {
                    onAction(ChatHomeActivity.Intent.PauseUload(item.info.pkgName))
                }
            }
        }
    }

    /**
     * Outgoing app upload card: icon, label and formatted size, then a round progress button whose
     * arc colour and icon follow the upload status. It always renders as a self message with an
     * empty avatar URL and message id and no nick shown. Its content slot is empty, so it has no
     * popup menu.
     */
    @Composable
    internal fun ApkUloadItem(
        tgUserId: String,
        onAction: (ChatHomeActivity.Intent) -> Unit,
        item: ChatHomeUiState.ApkUploadRecordWithInfo
    ) {
        val colors = LocalAppColors.current
        itemHolder(
            isSelf = true,
            avatarUrl = "",
            nick = tgUserId,
            showNick = false,
            clientMsgId = "",
            onAction = onAction,
            content = {},
            item = {
                val status = item.info.status
                val progressColor = remember(status) {
                    // Arc colour by status: error for Fail, paused for Paused, active for Success
                    // and Working, and transparent for Unknown and Await, so no arc is visible for
                    // those.
                    when (status) {
                        is UloadStatus.Fail -> colors.errorColor
                        is UloadStatus.Paused -> colors.pausedColor
                        is UloadStatus.Success -> colors.activeColor
                        is UloadStatus.Working -> colors.activeColor
                        UloadStatus.Unknown, UloadStatus.Await -> Color.Transparent
                    }
                }
                // 0 means no status icon is drawn
                val iconId = remember(status) {
                    // Success, Unknown and Await map to 0 and leave only the ring; Fail, Paused
                    // and Working each pick their own drawable.
                    when (status) {
                        is UloadStatus.Fail -> R.drawable.ic_chat_home_error
                        is UloadStatus.Paused -> R.drawable.ic_chat_home_uload_paused
                        is UloadStatus.Success -> 0
                        is UloadStatus.Working -> R.drawable.ic_chat_home_uload_working
                        UloadStatus.Unknown, UloadStatus.Await -> 0
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(itemShape(true))
                        .background(colors.cardBackground)
                        .padding(start = 25.dp, top = 24.dp, end = 40.dp, bottom = 24.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 138dp app icon with 18dp rounded corners over the avatar background colour.
                    Avatar(
                        item.info.iconUrl,
                        modifier = Modifier
                            .size(138.dp)
                            .clip(RoundedCornerShape(getCornerRadius()))
                            .background(colors.avatarBackground),
                    )

                    Spacer(modifier = Modifier.width(27.dp))

                    Column(
                        modifier = Modifier
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        ChatText(
                            text = item.info.label,
                            color = colors.titleColor,
                            fontSize = 38.sp,
                            fontWeight = FontWeight.Bold
                        )

                        Spacer(modifier = Modifier.height(6.dp))

                        // Formats totalSize through SizeFormatter once per value instead of on
                        // every recomposition.
                        val sizeText = remember(item.info.totalSize) {
                            SizeFormatter.format(
                                item.info.totalSize
                            )
                        }

                        Text(
                            text = sizeText,
                            color = colors.subtitleColor,
                            fontSize = 32.sp
                        )
                    }

                    Spacer(modifier = Modifier.width(27.dp))

                    // Sweep angle in degrees from the status progress. With progress as a
                    // fraction, 0.25 gives 90 degrees and 1 gives a full circle; ArcShape gets
                    // -90f as its start.
                    val progressSweep = remember(item.info.status.progress) {
                        item.info.status.progress * 360f
                    }

                    // 108dp circular button on the track colour. Each composition builds a new
                    // UloadActionParam from the current record and callback as its click handler.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .size(108.dp)
                            .clip(CircleShape)
                            .background(colors.progressTrack)
                            .clickableCustom(onClick = UloadActionParam(item, onAction))
                    ) {
                        // Progress arc drawn over the track, with the inner disc covering its centre
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(colors.progressTrack)
                                .clip(ArcShape(-90f, progressSweep))
                                .background(progressColor)
                                .padding(8.dp)
                                .clip(CircleShape)
                                .background(colors.cardBackground)
                        )

                        // A second inner disc with the same 8dp inset and card colour as the first
                        // box's last layer, drawn over it.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(8.dp)
                                .clip(CircleShape)
                                .background(colors.cardBackground)
                        )

                        // The status icon is centred on top of the ring and skipped when iconId is
                        // 0.
                        if (iconId != 0)
                            Image(
                                painter = painterResource(iconId),
                                contentDescription = null
                            )
                    }
                }
            })
    }
}

/**
 * Draws the long-press menu: a rounded row of 155dp action cells, each an icon over a label, with
 * a small pointer at the bottom centre. Each cell calls its PopupAction.action on click. The row
 * width grows with the list; three actions give 465dp.
 */
@Composable
internal fun itemPopupContent(list: List<PopupAction>) {
    val colors = AppColorsHolder.local.current
    Box(contentAlignment = Alignment.BottomCenter) {
        // The row is 150dp tall, and its 12dp bottom padding leaves space for the pointer drawn
        // below it.
        Row(
            modifier = Modifier
                .padding(bottom = 12.dp)
                .height(150.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(colors.background),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            // Cells appear in list order from the row's start, each tinted with the text colour.
            for (i in list) {
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(155.dp)
                        .clickable { i.action() },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(i.iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(68.dp),
                        colorFilter = ColorFilter.tint(colors.text)
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(
                        stringResource(i.stringRes),
                        color = colors.text,
                        fontSize = 30.sp
                    )
                }
            }

        }
        // Pointer below the popup: a square rotated by 45 degrees
        Box(
            modifier = Modifier.size(26.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // A 20dp square rotated 45 degrees becomes a diamond. It is drawn after the row in the
            // same colour, so its upper part merges with the row and its lower tip points at the
            // message.
            Box(
                modifier = Modifier
                    .rotate(45f)
                    .size(20.dp)
                    .background(colors.background)
            )
        }
    }
}

/**
 * Sticker bubble: the remote image at its declared width in dp and its own aspect ratio, inside a
 * padded bubble aligned to the sender's side. Only a long press acts, handing scope, callback,
 * message and popup state to EmoticonItemClickAction; the tap handler is empty.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun EmoticonItem(item: ChatMessage.RemoteEmoticonMessage, onItemClicked: (ChatHomeActivity.Intent) -> Unit) {
    val bkg = LocalAppColors.current.bubbleBackground
    val scope = rememberCoroutineScope()
    // A new popup state is created whenever the message id changes
    val popupState = remember(item.clientMsgId) { mutableStateOf<PopupConfig?>(null) }
    val isSelf = item.isSelf
    itemHolder(
        isSelf,
        item.avatarUrl,
        item.nick,
        item.showNick,
        item.clientMsgId,
        onItemClicked,
        { toggleButtons(isSelf, { popupState.value }, { popupState.value = null }) },
    ) {
        // Clip, fill and click come before the padding, so the 32 by 28dp inset is part of the
        // clickable bubble.
        val rootModifier = Modifier
            .clip(itemShape(isSelf))
            .background(bkg)
            .combinedClickable(
                onLongClick = EmoticonItemClickAction(scope, onItemClicked, item, popupState),
                onClick = {},
            )
            .padding(horizontal = 32.dp, vertical = 28.dp)
        Box(
            rootModifier.align(itemAlignment(isSelf)),
            contentAlignment = Alignment.TopStart,
        ) {
            // item.width is used directly as dp and the height follows from width / height, so a
            // 200 by 100 sticker shows at 200 by 100dp. Both dimensions must be positive for a
            // valid ratio.
            Avatar(
                item.path,
                Modifier
                    .width(item.width.dp)
                    .aspectRatio(item.width * 1f / item.height),
            )
        }
    }
}

@Composable
private fun ImageItem(item: ChatMessage.RemoteImageMessage, onItemClicked: (ChatHomeActivity.Intent) -> Unit) {
    // Passes the OssImageInfo and its dimensions to imageItem, with the message itself as provider
    // and no overlay.
    imageItem(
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

/**
 * Top corner on the sender's side, used to align bubbles inside the holder's box.
 */
private fun itemAlignment(isSelf: Boolean): Alignment =
    if (isSelf) Alignment.TopEnd else Alignment.TopStart

/**
 * Centred hint line for a revoked message, with the sender's nick formatted into the revoke
 * string. It bypasses itemHolder, so it has no avatar, bubble or menu.
 */
@Composable
private fun revokeItem(message: ChatMessage.RevokeMessage) {
    Text(
        stringResource(R.string.string_chat_home_revoke_message_format, message.nick),
        Modifier.fillMaxWidth().padding(top = 28.dp),
        color = LocalAppColors.current.textHint,
        fontSize = 30.sp,
        textAlign = TextAlign.Center,
    )
}

/**
 * Shared image bubble for remote images and pending uploads. image is either an OssImageInfo,
 * loaded through OssImage, or any other value whose toString is loaded through Avatar; width and
 * height only size the bubble. messageProvider may return null. A long press goes to
 * ChatHomeImageClickAction and a tap to ChatHomeImageClickDispatch, which is remembered per
 * provider and callback. overlay paints over the image.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun imageItem(
    isSelf: Boolean,
    avatarUrl: String,
    nick: String,
    showNick: Boolean,
    image: Any,
    width: Int,
    height: Int,
    onAction: (ChatHomeActivity.Intent) -> Unit,
    messageProvider: () -> ChatMessage?,
    overlay: @Composable () -> Unit = emptyLambda6
) {
    val colors = LocalAppColors.current
    // Popup state is keyed on the image value rather than a message id, so it resets when a
    // different image is passed.
    val popupState = remember(image) {
        mutableStateOf<PopupConfig?>(
            null
        )
    }
    val coroutineScope = rememberCoroutineScope()
    // Without a message, as for uploads, the holder gets an empty clientMsgId.
    val clientMsgId = messageProvider()?.clientMsgId ?: ""
    // Inside the content slot, the getter and resetter are remembered per popup state and passed
    // to toggleButtons beside the bubble.
    itemHolder(
        isSelf = isSelf,
        avatarUrl = avatarUrl,
        nick = nick,
        showNick = showNick,
        clientMsgId = clientMsgId,
        onAction = onAction,
        content = {
            val getter = remember(popupState) { ChatHomeStateGetter(popupState) }
            val resetter = remember(popupState) { ChatHomeStateResetter(popupState) }
            toggleButtons(isSelf, getter, resetter)
        },
        item = {
            // Wide images fill the width; taller ones are limited to 500dp with a capped ratio.
            val sizeModifier = if (height < width / 3f) {
                // Very wide images, where height is below a third of the width, are capped at 3:1;
                // 900 by 200 gets full width and a third of it as height.
                Modifier.fillMaxWidth().aspectRatio(3f)
            } else if (height <= width * 2 / 3f) {
                // Moderately wide images keep their ratio at full width; 900 by 500 passes 500 <=
                // 600 and gets ratio 1.8.
                Modifier.fillMaxWidth().aspectRatio(width * 1.0f / height)
            } else {
                if (width >= height) {
                    // Near-square landscape images are 500dp tall; 900 by 800 gets ratio 1.125,
                    // about 562dp wide.
                    Modifier.height(500.dp).aspectRatio(width * 1.0f / height)
                } else {
                    // width * 8 / 5 uses integer division, so width 401 gives 641, not 641.6. Up
                    // to that height a portrait keeps its own ratio at 500dp wide; 600 by 900
                    // becomes 500 by 750dp.
                    if (height <= width * 8 / 5) {
                        Modifier.width(500.dp).aspectRatio(width * 1.0f / height)
                    } else {
                        // Taller portraits are fixed at 5:8, that is 500 by 800dp, and OssImage's
                        // crop scaling fills that box.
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
                // OssImageInfo loads at Level3 with crop; anything else, such as an upload's uri,
                // goes through Avatar by its string form. overlay() comes last so it paints over
                // the image.
                if (image is OssImageInfo) {
                    OssImage(
                        image,
                        ImageLoadLevel.Level3,
                        Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Avatar(image.toString(), Modifier.fillMaxSize())
                }
                overlay()
            }
        }
    )
}

private val emptyLambda5 = @Composable { }
/**
 * Default overlay for imageItem, composing nothing.
 */
private val emptyLambda6 = @Composable { }

// Outgoing image item with a round progress overlay showing the upload percentage.
@Composable
private fun ImageUploadItem(
    text: String,
    action: (ChatHomeActivity.Intent) -> Unit,
    bind: ImageUploadInfo
) {
    // text is used as the avatar URL. The upload is drawn as a self image from bind.uri at the
    // upload's width and height, with no message, so the holder gets an empty id.
    val color = LocalAppColors.current
    imageItem(
        isSelf = true,
        avatarUrl = text,
        nick = "",
        showNick = false,
        image = bind.uri,
        width = bind.width,
        height = bind.height,
        onAction = action,
        messageProvider = { null }
    ) {
        // Whole-image overlay in the mask colour at 30% alpha; a tap anywhere on it sends
        // ResendImage with the upload's uri.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color
                        .mask
                        .copy(alpha = 0.3f)
                )
                .clickable { action(ChatHomeActivity.Intent.ResendImage(bind.uri)) },
            contentAlignment = Alignment.Center
        ) {
            // 124dp round badge: a mask disc at 74% alpha, an inner disc inset by 11dp in
            // translucent primary, and the percentage text on top.
            Box(
                modifier = Modifier
                    .size(124.dp)
                    .clip(CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape)
                        .background(
                            color
                                .mask
                                .copy(alpha = 0.74f)
                        )

                )
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(11.dp)
                        .clip(CircleShape)
                        .background(
                            color.primary.copy(alpha = 0.4f)
                        )
                )
                // Multiplies progress by 100 and prints it with no decimals plus a percent sign,
                // so 0.456 becomes 46%. String.format uses the default locale for the number.
                Text(
                    text = String.format("%.0f%%", bind.status.progress * 100),
                    color = color.mask,
                    fontSize = 30.sp
                )
            }
        }
    }
}

/**
 * Album share card: title, a strip of up to four app icons plus a count tile, a divider and the
 * author row. A long press hands scope, callback, message and popup state to
 * ChatHomeAlbumClickAction. A tap goes to ChatHomeAlbumInfoLogAction, which gets only the message.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun AlbumItem(
    item: ChatMessage.AlbumShareMessage,
    onAction: (ChatHomeActivity.Intent) -> Unit
) {
    val appColors = LocalAppColors.current
    val checkerState = remember(item.clientMsgId) {
        mutableStateOf<PopupConfig?>(null)
    }
    val scope = rememberCoroutineScope()

    itemHolder(
        item.isSelf,
        item.avatarUrl,
        item.nick,
        item.showNick,
        item.clientMsgId,
        onAction,
        {
            toggleButtons(item.isSelf, { checkerState.value }, { checkerState.value = null })
        }
    ) {
        // Unlike the app share bubble, the album column fills the box's width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(itemShape(item.isSelf))
                .background(appColors.itemBackground)
                .combinedClickable(
                    onLongClick = ChatHomeAlbumClickAction(scope, onAction, item, checkerState),
                    onClick = ChatHomeAlbumInfoLogAction(item)
                )
                .padding(horizontal = 26.dp, vertical = 30.dp)
        ) {
            ChatText(item.album.title, color = appColors.titleText, fontSize = 42.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(27.dp))
            // Square tiles: fillMaxHeight inside the 118dp row plus ratio 1 makes each tile 118dp
            // wide.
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
                for (image in item.album.apkIconList.take(4)) {
                    // With four icons the strip has five tiles, 5 x 118 + 4 x 24 = 686dp. Fewer
                    // icons give fewer tiles, but the count tile is always last.
                    Avatar(image, coverModifier.background(appColors.placeholderBackground))
                }
                // Count tile: a bordered outer square around an inner square inset by 10dp on the
                // count colour. It shows apkCount, which can be larger than the number of icons
                // shown.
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
                        item.album.apkCount.toString(),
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
                // Author row: a 54dp round avatar, then the nick taking the remaining width.
                Avatar(
                    item.album.author.avatarUrl,
                    Modifier
                        .size(54.dp)
                        .clip(CircleShape)
                        .background(appColors.placeholderBackground)
                )
                Spacer(Modifier.width(24.dp))
                ChatText(
                    item.album.author.nick,
                    Modifier.weight(1f),
                    appColors.authorText,
                    36.sp
                )
            }
        }
    }
}

/**
 * Entry point of the list, placed in a Column where it takes weight 1. It collects paging data and
 * the whole UI state, turns the state into an ordered list with ChatItemsSorter and shows it in a
 * reversed LazyColumn that loads more through loadMoreEffect. Two effects tied to the list state
 * jump to the newest entry on request and clear focus when the user scrolls.
 */
@Composable
fun ColumnScope.ChatHomeItemList(
    viewModel: ChatHomeVM,
    action: (ChatHomeActivity.Intent) -> Unit
) {
    val coler = AppColorsHolder.local.current
    val paging by viewModel.collectAsState(ChatHomeUiState::pagingData)
    // Recomputed on every recomposition from the current state. The returned order runs bottom-up
    // on screen because the layout is reversed.
    val sorted = ChatItemsSorter(viewModel.collectAsState().value)


    // viewModel::loadNextPage goes to loadMoreEffect, and the state it returns drives the
    // LazyColumn and both effects below.
    val lazyListState = rememberLazyListState().loadMoreEffect(viewModel::loadNextPage)
    val focusManage = LocalFocusManager.current

    // Each emission of scrollToBottomFlow jumps to index 0, which in a reversed layout is the
    // bottom spacer below the newest entry.
    LaunchedEffect(lazyListState) {
        viewModel.scrollToBottomFlow().onEach {
            lazyListState.scrollToItem(0)
        }.launchIn(this)
    }
    LaunchedEffect(lazyListState) {
        // snapshotFlow emits only on change, so true passes the filter once at the start of each
        // scroll, and each such start clears focus.
        snapshotFlow { lazyListState.isScrollInProgress }.filter {
            it
        }.onEach {
            focusManage.clearFocus()
        }.launchIn(this)
    }
    // reverseLayout places the first item at the bottom and grows upward. The spacer, the sorted
    // entries and the paging status row therefore stack from bottom to top.
    LazyColumn(

        modifier = Modifier.Companion
            .weight(1f)
            .fillMaxWidth()
            .background(coler.background)
        , state = lazyListState,

        reverseLayout = true,
        verticalArrangement = Arrangement.Top,
    ) {

        // Fixed-key spacer keeping a 12dp gap below the newest entry.
        item(key = "first") {

            Spacer(modifier = Modifier.height(12.dp))
        }
        // Keys come from each entry's hashCode, and LazyColumn needs them unique, so two equal
        // entries would clash; any change to an entry's data also changes its key. Entries of
        // types other than the three handled compose nothing, and upload images read curAvatarUrl
        // from the state inside the item.
        items(sorted, key = { item ->
            item.hashCode()
        }) { item ->
            when (item) {
                is ChatMessage -> renderMessageItem(item, action)
                is ImageUploadInfo -> ImageUploadItem(viewModel.collectAsState().value.curAvatarUrl, action, item)
                is ChatHomeUiState.ApkUploadRecordWithInfo -> ChatHomeItemList.ApkUloadItem("", action, item)
            }
        }
        // Paging status row, read lazily from paging.statusInfo. Being last, it sits at the top of
        // the reversed list.
        itemPagingStatusWithViewModel({ paging.statusInfo }, viewModel)
    }
}




/**
 * Shows the long-press menu while popupData yields a config with at least one action, aligned to
 * the sender's side and shifted 162 pixels upward. Dismissing calls onDismiss, which every caller
 * here uses to set its state back to null.
 */
@Composable
private fun ChatHomeItemPopup(
    // 关键：通过lambda动态获取数据
    alignEnd: Boolean,
    popupData: () -> PopupConfig?,
    onDismiss: () -> Unit
) {
    // 每次state变化都会自动重组
    val data = popupData() ?: return
    val actions = data.actionList
    // Returning early on null or an empty list keeps the Popup out of composition, so no window is
    // created.
    if (actions.isEmpty()) return
    val alignment = remember(alignEnd) { if (alignEnd) Alignment.TopEnd else Alignment.TopStart }
    // IntOffset is in pixels rather than dp, so the on-screen lift varies with screen density.
    val offset = remember { IntOffset(0, -162) }
    Popup(

        alignment = alignment,
        offset = offset,
        onDismissRequest = onDismiss
    ) {
        itemPopupContent(actions)
    }
}

/**
 * Local app bubble: icon, label and formatted size, plus a download button shown only to the
 * receiver. Gestures on the bubble go through LocalApkItemGestureCoroutine with scope, callback,
 * message and menu state, restarted when clientMsgId changes. The button's tap goes to
 * LocalApkItemClickAction.
 */
@Composable
private fun LocalApkItem(item: ChatMessage.LocalApkMessage, action: (ChatHomeActivity.Intent) -> Unit) {
  val appColors = AppColorsHolder.local.current
  val menuState = remember(item.clientMsgId) { mutableStateOf<PopupConfig?>(null) }

  val scope = rememberCoroutineScope()

  itemHolder(
    item.isSelf,
    item.avatarUrl,
    item.nick,
    item.showNick,
    item.clientMsgId,
    action,
    {
      toggleButtons(item.isSelf, { menuState.value }, { menuState.value = null })
    }
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .clip(itemShape(item.isSelf))
        .background(appColors.itemBackground)
        .pointerInput(item.clientMsgId, LocalApkItemGestureCoroutine(scope, action, item, menuState))
        .padding(start = 25.dp, top = 24.dp, end = 40.dp, bottom = 24.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Avatar(
        item.apkInfo.iconUrl,
        Modifier.size(138.dp)
          .clip(RoundedCornerShape(getCornerRadius()))
          .background(appColors.avatarBackground)
      )
      Spacer(Modifier.width(27.dp))
      Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        ChatText(
          item.apkInfo.label,
          color = appColors.nickColor,
          fontSize = 38.sp,
          fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(6.dp))
        // Size text is formatted once per size value.
        val sizeText = remember(item.apkInfo.size) { SizeFormatter.format(item.apkInfo.size) }
        Text(
          text = sizeText,
          color = appColors.textColor,
          fontSize = 32.sp,
        )
      }
      // The download button and its 27dp gap appear only on messages from others.
      if (!item.isSelf) {
        Spacer(Modifier.width(27.dp))
        Box(
          modifier = Modifier.width(147.dp).height(68.dp)
            .border(3.dp, appColors.borderColor, RoundedCornerShape(8.dp))
            .clickableCustom(onClick = LocalApkItemClickAction(action, item)),
          contentAlignment = Alignment.Center
        ) {
          Text(
            text = stringResource(R.string.string_common_apk_can_dload),
            color = appColors.borderColor,
            fontSize = 32.sp,
          )
        }
      }
    }
  }
}

/**
 * Centre-end for self, centre-start for others; the same choice itemHolder makes inline for its
 * bubble box.
 */
private fun selfAlignment(isSelf: Boolean): Alignment = if (isSelf) Alignment.CenterEnd else Alignment.CenterStart

/** A shared app: a tap opens its detail page, a long press its revoke menu. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ApkShareItem(message: ChatMessage.ApkShareMessage, onAction: (ChatHomeActivity.Intent) -> Unit) {
    val appColors = LocalAppColors.current
    val popupState = remember(message.clientMsgId) { mutableStateOf<PopupConfig?>(null) }
    val scope = rememberCoroutineScope()
    // Holder with the usual popup slot. The bubble row wraps its content instead of filling the
    // width, so the box aligns it to the sender's side.
    itemHolder(
        message.isSelf, message.avatarUrl, message.nick, message.showNick, message.clientMsgId, onAction,
        { toggleButtons(message.isSelf, { popupState.value }, { popupState.value = null }) }
    ) {
        // A long press goes to ApkShareClickAction with scope, callback, message and popup state.
        // A tap goes to ApkShareLogAction, which gets only the message.
        Row(
            Modifier.clip(itemShape(message.isSelf)).background(appColors.itemBackground)
                .combinedClickable(onLongClick = ApkShareClickAction(scope, onAction, message, popupState), onClick = ApkShareLogAction(message))
                .padding(25.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Avatar(message.apkInfo.iconUrl, Modifier.size(138.dp).clip(RoundedCornerShape(getCornerRadius())).background(appColors.avatarBackground))
            Spacer(Modifier.width(27.dp))
            ChatText(message.apkInfo.label, color = appColors.titleColor, fontSize = 38.sp, fontWeight = FontWeight.Bold)
        }
    }
}
