/*
 * Shows a count badge in one vertically centred row: a drawable icon, a plus sign and the number.
 * All three use the theme's text colour, read from LocalAppColors during composition, so the badge
 * follows the theme.
 */
package app.dorvavex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import theme.LocalAppColors
import game.hero.ui.element.traditional.R

@Composable
fun ImageCountCompose(count: Int, modifier: Modifier) {
    val colors = LocalAppColors.current
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_common_image_count),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colors.textColor)
        )
        // The sign and the number are separate Text items at 30sp, so a count of 5 renders as "+"
        // then "5".
        Text(text = "+", color = colors.textColor, fontSize = 30.sp)
        Text(text = count.toString(), color = colors.textColor, fontSize = 30.sp)
    }
}
