package chat.home.items

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import theme.LocalAppColors
import app.chat.data.ImageUploadInfo

// Outgoing image item with a round progress overlay showing the upload percentage.
@Composable
private fun ImageUploadItem(
    text: String,
    action: (ChatHomeActivity.Intent) -> Unit,
    bind: ImageUploadInfo
) {
    val color = LocalAppColors.current
    ImageItem(
        isSelf = true,
        text = text,
        extra = "",
        showNick = false,
        uri = bind.uri,
        width = bind.width,
        height = bind.height,
        action = action,
        supplier = {}
    ) {
        // Dims the whole image, and a tap anywhere on it sends CancelUpload for this upload.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color
                        .mask
                        .copy(alpha = 0.3f)
                )
                .clickable { action(ChatHomeActivity.Intent.CancelUpload(bind)) },
            contentAlignment = Alignment.Center
        ) {
            // Children draw in order, so the later disc and the text sit on top.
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
                // Padding comes before clip, so this disc is 124 - 2 × 11 = 102dp wide, leaving an
                // 11dp ring of the darker layer beneath it.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(11.dp)
                        .clip(CircleShape)
                        .background(
                            color.primary.copy(alpha = 0.4f)
                        )
                )
                // Progress is treated as a fraction, so 0.456 becomes 45.6 and "%.0f" rounds it to
                // "46"; "%%" prints the literal percent sign.
                Text(
                    text = String.format("%.0f%%", bind.status.progress * 100),
                    color = color.mask,
                    fontSize = 30.sp
                )
            }
        }
    }
}
