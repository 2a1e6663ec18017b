/*
 * Draws the square "add emoticon" cell, with a dashed rounded border, a background and a centered
 * plus icon. A click emits a SelectEmoticon intent. The intent carries a reference to
 * viewModel.uploadEmoticon, so the chosen result can go to the view model for upload.
 */
package chat.home.items

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import chat.emoticon.EmoticonListViewModel
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.element.traditional.R
import theme.AppColors
import ui.clickable.modifier.dashedBorderColor

@Composable
internal fun LazyGridItemScope.PlusEmoticonItem(
    colors: AppColors,
    onEvent: (ChatHomeActivity.Intent) -> Unit,
    viewModel: EmoticonListViewModel,
) {
    // Padding comes after background and clickable. So the border, fill and click area cover the
    // whole square, and only the icon is inset by 50 dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1 / 1f)
            .dashedBorderColor(
                strokeWidth = 2.dp,
                color = colors.borderColor,
                cornerRadius = 15.dp,
                dashLength = 15.dp,
            )
            .background(colors.backgroundColor)
            .clickable(
                onClick = { onEvent(ChatHomeActivity.Intent.SelectEmoticon(viewModel::uploadEmoticon)) },
            )
            .padding(50.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The icon fills the padded area and is tinted with iconColor. Its null contentDescription
        // leaves it out of accessibility labels.
        Image(
            painter = painterResource(R.drawable.ic_common_plus_sign),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            colorFilter = ColorFilter.tint(colors.iconColor),
        )
    }
}
