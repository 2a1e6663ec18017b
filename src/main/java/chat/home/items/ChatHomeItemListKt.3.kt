package chat.home.items

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.element.traditional.R
import game.hero.ui.holder.impl.chat.home.ChatMessage
import kotlinx.coroutines.launch
import theme.AppColorsHolder
import ui.clickable.modifier.clickableCustom
import tg.Avatar
import tg.ChatText
import util.SizeFormatter
import uu.e1_2

@Composable
private fun LocalApkItem(item: ChatMessage.LocalApkMessage, action: (ChatHomeActivity.Intent2) -> Unit) {
  val appColors = AppColorsHolder.local.current
  // Keyed by message id so an open menu does not carry over when this slot shows another message;
  // null means the menu is hidden.
  var menuState by remember(item.clientMsgId) { mutableStateOf<ItemMenuState?>(null) }

  // Coroutines launched here are cancelled when the item leaves composition.
  val scope = rememberCoroutineScope { e1_2.b() }

  ItemHolder(
    item.isSelf,
    item.senderAvatar,
    item.senderName,
    item.showSender,
    item.clientMsgId,
    action,
    {
      // The menu reads the state through a lambda, and dismissing it clears the state back to
      // null.
      ItemMenu(item.isSelf, { menuState }, { menuState = null })
    }
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .clip(true.itemShape())
        .background(appColors.itemBackground)
        .pointerInput(item.clientMsgId) {
          // A tap opens the install flow; a long press stores the press offset so the menu opens
          // there.
          detectTapGestures(
            onTap = {
              scope.launch {
                action(ChatHomeActivity.Intent2.openLocalApkInstall(item.apkInfo, item.isSelf))
              }
            },
            onLongPress = { offset -> menuState = ItemMenuState(offset) }
          )
        }
        .padding(start = 25.dp, top = 24.dp, end = 40.dp, bottom = 24.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Avatar(
        item.apkInfo.avatarUrl,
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
          item.apkInfo.nickName,
          appColors.nickColor,
          38.sp,
          fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.width(6.dp))
        // Formatting reruns only when the byte count changes, not on every recomposition.
        val sizeText = remember(item.apkInfo.sizeBytes) { SizeFormatter.format(item.apkInfo.sizeBytes) }
        Text(
          text = sizeText,
          color = appColors.textColor,
          fontSize = 32.sp,
        )
      }
      // Only messages from others get the download button; own messages are opened by tapping the
      // row.
      if (!item.isSelf) {
        Spacer(Modifier.width(27.dp))
        Box(
          modifier = Modifier.width(147.dp).height(68.dp)
            .border(3.dp, appColors.borderColor, RoundedCornerShape(8.dp))
            .clickableCustom {
              action(ChatHomeActivity.Intent2.openLocalApkInstall(item.apkInfo, item.isSelf))
            },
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
 * Own messages align to the end, others to the start.
 */
private fun selfAlignment(isSelf: Boolean): Alignment = if (isSelf) Alignment.CenterEnd else Alignment.CenterStart
