package game.hero.ui.holder.impl.index.rank

import apkrepo.ApkDloadService
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import org.koin.core.Koin
import pc.ApkTypeFilterInfo
import pc.ApkTypeFilterItem

/** filterEnabled: true filters games, false apps; selectedTypes holds the chosen values by group. */
data class GarviVexFilterState(
    val filterInfo: Async<ApkTypeFilterInfo> = Uninitialized,
    val filterEnabled: Boolean = true,
    val selectedTypes: List<ApkTypeFilterItem> = emptyList(),
) : MavericksState

/**
 * The rank list's type filter: the groups to choose from and what is chosen.
 */
class GarviVexFilterVM(koin: Koin) : BaseViewModel4<GarviVexFilterState>(GarviVexFilterState()) {

    private val service: ApkDloadService by koin.inject()

    /** Loads the groups when the page first shows, and again if that failed. */
    fun onPageResume() = loadData({ filterInfo }, { copy(filterInfo = it) },
        shouldLoad = { it.filterInfo is Uninitialized || it.filterInfo is Fail }) { service.filterInfo() }

    fun updateFilter(isGame: Boolean, list: List<ApkTypeFilterItem>) =
        setState { copy(filterEnabled = isGame, selectedTypes = list) }

    companion object Factory : ViewModelFactory<GarviVexFilterVM, GarviVexFilterState>() {
        override fun create(context: ViewModelContext, koin: Koin) = GarviVexFilterVM(koin)
    }
}
