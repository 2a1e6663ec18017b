/*
 * Draws an empty Box sized only by dimens.height, which leaves a blank gap in the grid. The item
 * scope parameter is never read.
 */
package chat.home.items

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppDimens

class EmotionSpacerItemAlt(private val dimens: AppDimens) {
    @Composable
    fun drawSpacer(@Suppress("UNUSED_PARAMETER") item: LazyGridItemScope) {
        Box(Modifier.height(dimens.height))
    }
}
