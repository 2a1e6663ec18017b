/*
 * Builds the type page from the rank filter view model's filter info as two groups, games and
 * apps. Each row is a filter key followed by its values, and each value can be tapped. A tap marks
 * that value as chosen and asks a separate list view model for the apps of that single value.
 * Those apps then fill the lower half of the page.
 */
package types

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import apktype.ApkTypeGroup
import com.airbnb.mvrx.compose.mavericksViewModel
import game.hero.data.entity.common.KeyValue
import game.hero.ui.holder.impl.index.rank.GarviVexVM
import game.hero.ui.holder.impl.index.rank.RankState
import newest.IndexApkList
import ui.clickable.modifier.clickableCustom
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.mvrx.compose.collectAsState
import rank.rankFilterVM
import game.hero.ui.element.traditional.R
import game.hero.ui.holder.impl.index.rank.GarviVexFilterState
import theme.AppColorsHolder

/** The index's type tab: the app types, for games and for apps, each group with its values; a tapped value lists its apps. */
@Composable
fun TypePage() {
    val colors = AppColorsHolder.current
    val vm = rankFilterVM()
    // The fixed key "type" gives this page its own GarviVexVM instance, separate from instances
    // created under other keys.
    val apps: GarviVexVM = mavericksViewModel(keyFactory = { "type" })
    val paging by apps.collectAsState(RankState::pagingData)
    // Held with remember, not saved, so the choice is lost when the page is recreated. While it is
    // null, the app list stays hidden.
    var chosen by remember { mutableStateOf<KeyValue?>(null) }
    val info by vm.collectAsState(GarviVexFilterState::filterInfo)
    // Keyed on vm, so it runs once per view model instance and not on every recomposition.
    LaunchedEffect(vm) { vm.onPageResume() }
    // While info() gives null, groups is empty and the page shows no rows. Each pair holds a
    // string id and its filters, and that id is compared again at 347 to tell games from apps.
    val groups = info()?.let { listOf(R.string.string_index_rank_filter_game to it.gameFilter, R.string.string_index_rank_filter_app to it.appFilter) }.orEmpty()
    Column(Modifier.padding(16.dp)) {
        LazyColumn(Modifier.weight(1f)) {
            items(groups) { (title, items) ->
                Column(Modifier.padding(bottom = 16.dp)) {
                    Text(stringResource(title), color = colors.textPrimary, fontSize = 18.sp)
                    items.forEach { item ->
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text(item.title + ":", color = colors.textSecondary, fontSize = 14.sp)
                            item.list.forEach { value ->
                                Text(value.value, Modifier.clickableCustom {
                                    chosen = value
                                    // The flag is true only for the game group. The list holds one
                                    // ApkTypeGroup with just the tapped value, so each tap
                                    // replaces the previous selection instead of adding to it.
                                    apps.updateList(title == R.string.string_index_rank_filter_game, listOf(ApkTypeGroup(item.key, item.title, listOf(value))))
                                }, color = if (value == chosen) colors.primary else colors.textSecondary, fontSize = 14.sp)
                            }
                        }
                    }
                }
            }
        }
        // Both this list and the LazyColumn have weight 1f, so they split the height equally. The
        // lambdas hand the list each app's label, its tags joined by spaces, and its apkId.
        if (chosen != null) IndexApkList(paging, apps::loadNextPage, { it.label }, { it.tags.joinToString(" ") }, { it.apkId }, Modifier.weight(1f))
    }
}
