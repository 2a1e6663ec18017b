/*
 * Pages apk records for one fixed rank sort, filtered by a game flag and a list of type filters
 * held in GarviVexState. No page is fetched while either filter is unset. updateFilter fills both
 * filters on a background coroutine, resets the paging data and calls refresh, so later pages come
 * from the repository with the new filter. The sort stays fixed for the ViewModel's life and is
 * taken from the factory's args.
 */
package garvivex

import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import app.apk.ApkRepository
import game.hero.ui.holder.base.vm.BaseViewModel
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactory
import pc.ApkTypeFilterItem
import game.hero.data.entity.apk.simple.SimpleApkInfo14
import game.hero.data.entity.index.IndexRankSort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.core.Koin
import paging.PagingData

class GarviVexVM(koin: Koin, private val sortParam: IndexRankSort) :
    BaseViewModel<GarviVexState, SimpleApkInfo14>(GarviVexState()) {

    private val repository: ApkRepository by koin.inject()

    override suspend fun fetchPage(state: GarviVexState, param: PagingRequestParam<SimpleApkInfo14>): Flow<PagingResponse<SimpleApkInfo14>?>? {
        // Until updateFilter has run, both fields are null and no flow is returned.
        return if (state.isGame == null || state.list == null) {
            null
        } else {
            repository.pageApks(param, sortParam, state.isGame, state.list)
        }
    }

    override fun GarviVexState.applyPagingData(
        pagingData: PagingData<SimpleApkInfo14>
    ) = copy(pagingData = pagingData)

    override fun GarviVexState.getPagingData(): PagingData<SimpleApkInfo14> {
        return pagingData
    }

    fun updateFilter(isGame: Boolean, list: List<ApkTypeFilterItem>) {
        viewModelScope.launch(Dispatchers.Default) {
            doUpdateFilter(isGame, list)
        }
    }

    private suspend fun doUpdateFilter(isGame: Boolean, list: List<ApkTypeFilterItem>) {
        val state = awaitState()
        // Equal values, with the list compared element by element, keep the current pages and skip
        // a needless refetch.
        if (state.isGame == isGame && state.list == list) return
        setState {
            copy(isGame = isGame, list = list, pagingData = pagingData.reset())
        }
        refresh()
    }

    companion object : ViewModelFactory<GarviVexVM, GarviVexState>() {
        override fun create(context: ViewModelContext, koin: Koin): GarviVexVM {
            return GarviVexVM(koin, context.args as IndexRankSort)
        }
    }
}
