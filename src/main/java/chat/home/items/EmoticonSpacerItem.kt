/*
 * Adds an empty grid cell of fixed height that spaces out the emoticon grid.
 */
package chat.home.items

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppDimens

@Composable
internal fun LazyGridItemScope.EmoticonSpacerItem(
    dimens: AppDimens,
) {
    // Height comes from dimens.spacerHeight().
    Box(modifier = Modifier.height(dimens.spacerHeight()))
}
