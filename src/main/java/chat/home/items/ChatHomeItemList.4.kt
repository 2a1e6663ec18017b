package chat.home.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import game.hero.data.entity.uload.UloadStatus
import game.hero.ui.element.compose.common.shape.ArcShape
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.element.traditional.R
import game.hero.ui.holder.impl.chat.home.ChatHomeUiState
import interaction.clickableCustom
import theme.LocalAppColors
import util.SizeFormatter
import widget.Avatar
import widget.ChatText

object ChatHomeItemList {

    /**
     * Tap handler for the progress circle. It is a class so it can be passed wherever a () -> Unit
     * is expected, and it reads the item's status when tapped, not when built.
     */
    class UloadActionParam(
        private val item: ChatHomeUiState.ApkUploadRecordWithInfo,
        private val onAction: (ChatHomeActivity.Intent2) -> Unit
    ) : () -> Unit {
        override fun invoke() {
            // Failed uploads are retried, paused ones resumed and running ones paused. Taps on
            // Unknown or Success do nothing.
            when (item.info.status) {
                UloadStatus.Unknown -> Unit
                is UloadStatus.Fail -> {
                    onAction(ChatHomeActivity.Intent2.RetryUload(item.info))
                }
                is UloadStatus.Paused -> {
                    onAction(ChatHomeActivity.Intent2.ResumeUload(item.info))
                }
                is UloadStatus.Success -> Unit
                is UloadStatus.Working -> {
                    onAction(ChatHomeActivity.Intent2.PauseUload(item.info))
                }
            }
        }
    }

    @Composable
    private fun ApkUloadItem(
        tgUserId: String,
        onAction: (ChatHomeActivity.Intent2) -> Unit,
        item: ChatHomeUiState.ApkUploadRecordWithInfo
    ) {
        val colors = LocalAppColors.current
        // Upload rows are always drawn as the user's own, unpinned entries named by tgUserId, with
        // an empty avatar and content id.
        itemHolder(
            isSelf = true,
            nick = tgUserId,
            avatar = "",
            isPinned = false,
            contentId = "",
            onAction = onAction,
            content = {
                val status = item.info.status
                val progressColor = remember(status) {
                    // This when is an expression, so it must cover every status: a new status
                    // fails to compile here until it gets a colour. Unknown gets a transparent
                    // arc, so only the track shows.
                    when (status) {
                        is UloadStatus.Fail -> colors.errorColor()
                        is UloadStatus.Paused -> colors.pausedColor()
                        is UloadStatus.Success -> colors.activeColor()
                        is UloadStatus.Working -> colors.activeColor()
                        UloadStatus.Unknown -> Color.Transparent
                    }
                }
                // 0 means no status icon is drawn
                val iconId = remember(status) {
                    when (status) {
                        is UloadStatus.Fail -> R.drawable.ic_chat_home_error
                        is UloadStatus.Paused -> R.drawable.ic_chat_home_uload_paused
                        is UloadStatus.Success -> 0
                        is UloadStatus.Working -> R.drawable.ic_chat_home_uload_working
                        UloadStatus.Unknown -> 0
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(itemShape(true))
                        .background(colors.cardBackground())
                        .padding(start = 25.dp, top = 24.dp, end = 40.dp, bottom = 24.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Avatar(
                        file = item.info.icon,
                        modifier = Modifier
                            .size(138.dp)
                            .clip(RoundedCornerShape(getCornerRadius()))
                            .background(colors.avatarBackground()),
                    )

                    Spacer(modifier = Modifier.width(27.dp))

                    Column(
                        modifier = Modifier
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        ChatText(
                            text = item.info.name,
                            color = colors.titleColor(),
                            fontSize = 38.sp,
                            fontWeight = FontWeight.Bold
                        )

                        Spacer(modifier = Modifier.width(6.dp))

                        // The formatted text is cached until the size changes.
                        val sizeText = remember(item.info.size) {
                            SizeFormatter.format(
                                item.info.size
                            )
                        }

                        Text(
                            text = sizeText,
                            color = colors.subtitleColor(),
                            fontSize = 32.sp
                        )
                    }

                    Spacer(modifier = Modifier.width(27.dp))

                    // Progress is scaled to degrees, so 0.25 gives a 90° sweep and 1.0 a full
                    // circle. The sweep is recomputed only when progress changes.
                    val progressSweep = remember(item.info.status.progress) {
                        item.info.status.progress * 360f
                    }

                    // The 8dp padding inside this 108dp circle leaves a 92dp inner disc, so the
                    // arc shows only as an 8dp ring around the icon.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .size(108.dp)
                            .clip(CircleShape)
                            .background(colors.progressTrack())
                            .clickableCustom(onClick = UloadActionParam(item, onAction))
                    ) {
                        // Progress arc drawn over the track, with the inner disc covering its centre
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(colors.progressTrack())
                                .clip(ArcShape(startAngle = -90f, sweepAngle = progressSweep))
                                .background(progressColor)
                                .padding(8.dp)
                                .clip(CircleShape)
                                .background(colors.cardBackground())
                        )

                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(8.dp)
                                .clip(CircleShape)
                                .background(colors.cardBackground())
                        )

                        // Success and Unknown map to 0 above, so they show the ring with no icon.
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
