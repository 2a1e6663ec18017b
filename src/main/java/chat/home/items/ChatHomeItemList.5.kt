package chat.home.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColorsHolder

@Composable
private fun itemPopupContent(list: List<PopupAction>) {
    val colors = AppColorsHolder.colors().current
    Box(contentAlignment = Alignment.BottomCenter) {
        // The 12dp bottom padding leaves a gap under the 150dp panel for the pointer, so the stack
        // is 162dp tall.
        Row(
            modifier = Modifier
                .padding(bottom = 12.dp)
                .height(150.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(colors.background()),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            // Each action adds one fixed 155dp column, so the panel width is 155dp times the
            // number of actions, e.g. 3 actions give 465dp. An empty list leaves a zero-width
            // panel with only the pointer visible.
            for (i in list) {
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(155.dp)
                        .clickable { i.action() },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Tinting with the text colour makes the icons follow the current theme.
                    Image(
                        painter = painterResource(i.iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(68.dp),
                        colorFilter = ColorFilter.tint(colors.text())
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(
                        stringResource(i.stringRes),
                        color = colors.text(),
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
            // The square is drawn after the Row in the same colour. Its upper corner overlaps the
            // panel and blends into it, so only the lower tip shows in the gap.
            Box(
                modifier = Modifier
                    .rotate(45f)
                    .size(20.dp)
                    .background(colors.background())
            )
        }
    }
}
