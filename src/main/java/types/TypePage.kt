package types

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.mvrx.compose.collectAsState
import rank.rankFilterVM
import game.hero.ui.element.traditional.R
import game.hero.ui.holder.impl.index.rank.GarviVexFilterState
import theme.AppColorsHolder

/** The index's type tab: the app types, for games and for apps, each group with its values. */
@Composable
fun TypePage() {
    val colors = AppColorsHolder.current
    val vm = rankFilterVM()
    val info by vm.collectAsState(GarviVexFilterState::filterInfo)
    LaunchedEffect(vm) { vm.onPageResume() }
    val groups = info()?.let { listOf(R.string.string_index_rank_filter_game to it.gameFilter, R.string.string_index_rank_filter_app to it.appFilter) }.orEmpty()
    LazyColumn(Modifier.padding(16.dp)) {
        items(groups) { (title, items) ->
            Column(Modifier.padding(bottom = 16.dp)) {
                Text(stringResource(title), color = colors.textPrimary, fontSize = 18.sp)
                items.forEach { item ->
                    Text(item.title + ": " + item.list.joinToString(" ") { it.value }, color = colors.textSecondary, fontSize = 14.sp)
                }
            }
        }
    }
}
