package chat.home.items

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import game.hero.lib.im.entity.ImSimpleUser
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.element.traditional.R
import game.hero.ui.holder.impl.chat.home.ChatMessage
import theme.AppColorsHolder
import widget.Avatar
import widget.ChatText

// Renderers for the post author, divider, revoke and text items of the chat home list.

/*** ***** ***** *****
 * ***** post
 * ***** ***** *****/
@Composable
private fun postsItemAuthor(user : ImSimpleUser){
    val appColors = AppColorsHolder.localAppColors.current
    Row(verticalAlignment = Alignment.CenterVertically
        , horizontalArrangement = Arrangement.Start) {
        Avatar(
            src = user.avatarUrl,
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
    val appColors = AppColorsHolder.localAppColors.current
    // A 1dp full-width line.
    Box(modifier = Modifier.height(1.dp).fillMaxWidth().background(appColors.divider))
}

/**
 * 消息撤回通知
 */
@Composable
private fun revokeItem(
    msg : ChatMessage.RevokeMessage,
){
    val appColors = AppColorsHolder.localAppColors.current
    Box(
        modifier = Modifier.fillMaxWidth()
        , contentAlignment = Alignment.TopStart
    ){
        // Align Center overrides the Box's TopStart content alignment for this text.
        Text(
            modifier = Modifier.align(Alignment.Center)
            , text = stringResource(id = R.string.string_chat_home_revoke_message_format, msg.nick)
            , color = appColors.text
            , fontSize = 33.sp
        )
    }
}

/**
 * 仅文本消息
 */
@Composable
private fun textItem(
    msg : ChatMessage,
    onClick: (ChatHomeActivity.Intent2) -> Unit,
){
    // Only StockFailMessage and TextMessage carry the avatar, nick flag and text used here. Any
    // other ChatMessage subtype returns early and draws nothing.
    val (headerUrl, showNick, text) = when(msg){
        is ChatMessage.StockFailMessage -> Triple(
            msg.avatarUrl, msg.showNick, msg.text
        )
        is ChatMessage.TextMessage -> Triple(
            msg.avatarUrl, msg.showNick, msg.text
        )
        else -> {
            return
        }
    }

    val appColors = AppColorsHolder.localAppColors.current
    val channelBackground = if(msg.isSelf){appColors.bubbleSelf}else{appColors.bubbleOther}
    val channelText = if(msg.isSelf){appColors.bubbleOther}else{appColors.textOther}

    val scope = rememberCoroutineScope()
    // Keyed on clientMsgId so a popup opened on one message does not carry over when this slot
    // shows another message. Null means no popup is shown.
    val toggleBtn = remember(msg.clientMsgId) { mutableStateOf<PopupConfig?>(null) }
    // The getter reads toggleBtn.value when the buttons compose, not when this lambda is built, so
    // they follow later state changes.
    val toggleBtns = @Composable { ->
        toggleButtons(
            isSelf = msg.isSelf
            , getter = {toggleBtn.value}
            , reset = {toggleBtn.value = null}
        )
    }
    val content: @Composable BoxScope.() -> Unit = ChatItemIn@ {
        // The modifier order matters. Clip and background come before padding, so the bubble
        // colour and the long-press area also cover the 42dp by 30dp padding.
        Text(
            text = text
            , modifier = Modifier
                .clip(itemShape(msg.isSelf))
                .background(channelBackground)
                .pointerInput(
                    key1 = msg.clientMsgId
                    , block = TextItemPointerCoroutine@{
                        // A long press stores a fresh PopupConfig, which opens the toggle buttons.
                        // Their reset sets the state back to null to close them.
                        detectTapGestures(
                            onLongPress = {
                                toggleBtn.value = PopupConfig()
                            }
                        )
                    }
                )
                .padding(horizontal = 42.dp, vertical = 30.dp)
                .align(itemAlignment(msg.isSelf))
            , color = channelText
            , fontSize = 39.sp
        )
    }

    itemHolder(
        isSelf = msg.isSelf
        , headerUrl = headerUrl
        , nick = msg.nick
        , showNick = showNick
        , msgIdf = msg.clientMsgId
        , onClick = onClick
        , toggleBtn = toggleBtns
        , itemIn = content
    )
}
