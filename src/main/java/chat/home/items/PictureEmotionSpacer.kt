/*
 * Renders an empty grid item whose height comes from the injected AppDimens, so the gap follows
 * the dimension set instead of a fixed value.
 */
package chat.home.items

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppDimens

/**
 * 和[PictureEmotionList]对应
 */
class PictureEmotionSpacer(
    private val dimens: AppDimens
) {

    @Composable
    fun LazyGridItemScope.ItemContent() {
        // The Box has no content, so only its height takes up space.
        Box(modifier = Modifier.height(dimens.spacerHeight))
    }

}
