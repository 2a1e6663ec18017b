/*
 * Renders one row of a lazy list from a KeyValue list: the item at the given index is drawn as a
 * tinted prefix icon, a 5 dp gap and its value in bold 34 sp text. The modifier and colors are
 * fixed when the object is built and reused for every index it is invoked with.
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

/**
 * Its function shape matches the item content of a lazy list, which supplies the item scope and
 * the index.
 */
class LazyKeyValueRowItem(
    private val items: List<KeyValue>,
    private val modifier: Modifier,
    private val colors: AppColors,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Only the value is shown, never the key; an index outside items throws before anything is
        // drawn.
        val item = items[index]
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null contentDescription, accessibility services treat the icon as decorative.
            Image(
                painter = painterResource(R.drawable.ic_posts_topic_prefix),
                contentDescription = null,
                colorFilter = ColorFilter.tint(colors.iconTint)
            )
            Spacer(Modifier.width(5.dp))
            Text(
                text = item.value,
                color = colors.textColor,
                fontSize = 34.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
