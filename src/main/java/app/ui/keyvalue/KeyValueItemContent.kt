/*
 * Draws the row for the KeyValue at a given index: a tinted topic-prefix icon, a 5 dp gap, then
 * the value in bold 34 sp text, all centred vertically. The class is a composable function object
 * with a LazyItemScope receiver and an Int index, so it has the shape of lazy-list item content.
 * The modifier and colors are set at construction and apply to every row it draws.
 */
package app.ui.keyvalue

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.R
import theme.AppColors

class KeyValueItemContent(
    private val items: List<KeyValue>,
    private val modifier: Modifier,
    private val colors: AppColors,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // items[index] throws IndexOutOfBoundsException for an index past the end, so the item
        // count given to the list must not exceed items.size.
        val kv = items[index]
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // With a null contentDescription, accessibility services skip the icon; the tint
            // recolours the drawable with colors.iconTint.
            Image(
                painter = painterResource(R.drawable.ic_posts_topic_prefix),
                contentDescription = null,
                colorFilter = ColorFilter.tint(colors.iconTint),
            )
            Spacer(Modifier.width(5.dp))
            // Only kv.value is shown; the key is not drawn.
            Text(
                text = kv.value,
                color = colors.textColor,
                fontSize = 34.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
