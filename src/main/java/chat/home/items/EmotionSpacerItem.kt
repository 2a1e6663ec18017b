/*
 * Draws an empty Box whose only size setting is dimens.height, so it acts as a blank grid item.
 * The item scope argument is ignored.
 */
package chat.home.items

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppDimens

class EmotionSpacerItem(private val dimens: AppDimens) {
    @Composable
    fun drawSpacer(@Suppress("UNUSED_PARAMETER") item: LazyGridItemScope) {
        Box(Modifier.height(dimens.height))
    }
}
