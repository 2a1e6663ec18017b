/*
 * Renders any paged list of apps as tappable rows, given functions that pull the label, the second
 * line and the app id out of each item. The caller's PagingData supplies both the rows and the
 * paging flags, and loadMore is the only way the list asks for more. Each new PagingData the
 * caller passes in recomposes the list. A failure row is appended after the items only while the
 * latest request failed.
 */
package newest

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import app.launch.ApkDetailNavigator
import paging.PagingData
import theme.AppColorsHolder
import ui.clickable.modifier.clickableCustom

/**
 * An index list of apps: one row each (icon, label, a second line), a tap opening the app's page;
 * reaching the last row loads the next page while more remain. A failed load shows its message.
 */
@Composable
fun <T> IndexApkList(
    paging: PagingData<T>,
    loadMore: () -> Unit,
    label: (T) -> String,
    subtitle: (T) -> String,
    apkId: (T) -> String,
    modifier: Modifier = Modifier,
) {
    val colors = AppColorsHolder.current
    LazyColumn(modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Rows are indexed so the last one can be found; they carry no key, so Compose tracks them
        // by position.
        itemsIndexed(paging.items) { index, item ->
            if (index == paging.items.lastIndex && paging.hasMore && paging.asyncState !is Loading) {
                // Keyed on the item count, so the effect fires once per page: when a page grows
                // the list, the old last row stops being last and the new last row starts a fresh
                // effect. While a load is in flight the condition above is false, so scrolling
                // cannot start a second request.
                LaunchedEffect(paging.items.size) { loadMore() }
            }
            Row(
                Modifier.fillMaxWidth().background(colors.cardBackground).clickableCustom { ApkDetailNavigator.openApkDetail(apkId(item)) }.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A plain rounded square fills the icon slot; no image is loaded into it.
                Box(Modifier.size(48.dp).clip(RoundedCornerShape(12.dp)).background(colors.iconBackground))
                Column(Modifier.padding(start = 12.dp)) {
                    Text(label(item), color = colors.textPrimary, fontSize = 16.sp)
                    Text(subtitle(item), color = colors.textSecondary, fontSize = 12.sp)
                }
            }
        }
        (paging.asyncState as? Fail)?.let { fail ->
            item { Text(fail.error.message.orEmpty(), Modifier.padding(16.dp), color = colors.textSecondary) }
        }
    }
}
