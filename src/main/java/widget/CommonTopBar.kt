/*
 * Lays out one row at the theme's top bar height on its surface colour: a square back button, the
 * title filling the width that is left, and whatever rightBtn draws at the far end. Colours and
 * height are read from LocalAppColors and LocalAppDimens, so both must be provided above this
 * composable.
 */
package widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import game.hero.ui.element.traditional.R
import theme.LocalAppColors
import theme.LocalAppDimens

/** A page's top bar: back button, tappable title and an optional right button. */
@Composable
fun commonTopBar(
    title: String,
    rightBtn: @Composable () -> Unit = {},
    onClickTitle: () -> Unit = {},
    onBack: () -> Unit,
) {
    val colors = LocalAppColors.current
    Row(
        Modifier.fillMaxWidth().height(LocalAppDimens.current.topBarHeight).background(colors.surface),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // fillMaxHeight with an aspect ratio of 1 makes the back button's tap area a square as
        // tall as the bar.
        Box(Modifier.fillMaxHeight().aspectRatio(1f).clickable(onClick = onBack), contentAlignment = Alignment.Center) {
            Image(painterResource(R.drawable.ic_common_back), contentDescription = null)
        }
        // weight(1f) gives the title only what the buttons leave, so a long title is cut to one
        // line with an ellipsis instead of pushing rightBtn out of the row.
        Text(
            title, Modifier.weight(1f).clickable(onClick = onClickTitle), color = colors.textPrimary,
            fontSize = 18.sp, maxLines = 1, overflow = TextOverflow.Ellipsis,
        )
        rightBtn()
    }
}
