/*
 * Builds the rank tab from two view models. GarviVexVM holds the list and the current sort. The
 * filter view model, taken at activity scope, holds whether the filter is on and which type groups
 * are chosen. Each change of the filter's values goes to updateList, and a tap on a sort chip
 * calls updateSort. The filter text only sends ShowFilter to the caller. The list is the shared
 * IndexApkList, with an app's tags as its second line.
 */
package rank

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import apktype.ApkTypeGroup
import com.airbnb.mvrx.compose.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.compose.extractActivityFromContext
import com.airbnb.mvrx.compose.mavericksViewModel
import game.hero.ui.element.compose.page.home.index.HomeIndexFragment
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.home.index.rank.rv.RvItemGarviVexSort
import game.hero.ui.holder.impl.index.rank.GarviVexFilterState
import game.hero.ui.holder.impl.index.rank.GarviVexFilterVM
import game.hero.ui.holder.impl.index.rank.GarviVexVM
import game.hero.ui.holder.impl.index.rank.RankState
import newest.IndexApkList
import theme.AppColorsHolder
import ui.clickable.modifier.clickableCustom

/**
 * The index's rank tab: a row of the sorts and the filter, then the apps in that order. The filter
 * is the activity's GarviVexFilterVM, which the fragment's filter dialog sets.
 */
@Composable
fun RankPage(action: (HomeIndexFragment.Intent) -> Unit) {
    val colors = AppColorsHolder.current
    val vm: GarviVexVM = mavericksViewModel()
    // Taken at activity scope so this page reads the same instance the filter dialog writes.
    val filterVM = rankFilterVM()
    val state by vm.collectAsState()
    // Collected as two separate props, so the effect below restarts when either one changes.
    val isGame by filterVM.collectAsState(GarviVexFilterState::filterEnabled)
    val types by filterVM.collectAsState(GarviVexFilterState::selectedTypes)
    // Runs first with the filter's initial values, which loads page 1.
    LaunchedEffect(isGame, types) {
        // Each selected type is rebuilt as an ApkTypeGroup from its key, title and list. A change
        // of isGame or types restarts this effect with the new values.
        vm.updateList(isGame, types.map { ApkTypeGroup(it.key, it.title, it.list) })
    }
    Column {
        Row(Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The chips follow the order of the sort labels table. The one equal to state.sort is
            // drawn in the selected colors, and a tap on any chip, the selected one included,
            // calls updateSort.
            RvItemGarviVexSort.sortLabels.forEach { (sort, label) ->
                Text(
                    stringResource(label),
                    Modifier.clip(RoundedCornerShape(12.dp))
                        .background(if (sort == state.sort) colors.selectedChip else colors.unselectedChip)
                        .clickableCustom { vm.updateSort(sort) }
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = if (sort == state.sort) colors.onPrimary else colors.unselectedText,
                    fontSize = 12.sp,
                )
            }
            // This text changes no state here: the caller handles ShowFilter, and the dialog's
            // choice reaches this page only through the filter view model.
            Text(
                stringResource(R.string.string_index_rank_filter),
                Modifier.clickableCustom { action(HomeIndexFragment.Intent.ShowFilter) }.padding(4.dp),
                color = colors.primary, fontSize = 12.sp,
            )
        }
        // Each row shows the app's tags joined by spaces, so an app with no tags gets an empty
        // second line.
        IndexApkList(state.pagingData, vm::loadNextPage, { it.label }, { it.tags.joinToString(" ") }, { it.apkId })
    }
}

/** The activity's GarviVexFilterVM, the fragment's filter dialog sets: mavericks-compose 3.0.3's mavericksActivityViewModel gives a hosting fragment's own (airbnb/mavericks#674). */
@OptIn(InternalMavericksApi::class)
@Composable
fun rankFilterVM(): GarviVexFilterVM {
    // The !! throws if the composition's context does not lead to an activity, so this works only
    // inside activity-hosted UI.
    val activity = extractActivityFromContext(LocalContext.current)!!
    // Remembered per activity, so the provider lookup runs once rather than on every
    // recomposition. The class name serves as the view model key, so every caller in that activity
    // gets the same instance.
    return remember(activity) {
        MavericksViewModelProvider.get(GarviVexFilterVM::class.java, GarviVexFilterState::class.java, ActivityViewModelContext(activity, null), GarviVexFilterVM::class.java.name)
    }
}
