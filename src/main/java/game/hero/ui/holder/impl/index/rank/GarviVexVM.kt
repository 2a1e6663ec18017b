/*
 * Drives the home game ranking list. fetchPage sends the paging request to
 * ApkDloadService.rankList, together with the sort, flag and list held in RankState, so each page
 * is fetched under whatever filters the state holds. updateList and updateSort change those
 * filters, clear the stored PagingData, then call refresh.
 */
package game.hero.ui.holder.impl.index.rank

import apkrepo.ApkDloadService
import apktype.ApkTypeGroup
import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.apk.simple.SimpleApkInfo9
import game.hero.data.entity.index.IndexRankSort
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import paging.PagingRequest
import paging.PagingResult
import paging.PagingData

/**
 * 首页游戏排行
 */
class GarviVexVM(koin: Koin) : BaseViewModel<RankState, SimpleApkInfo9>(RankState()) {

    /**
     * rootScope is marked internal in Koin, so reading it needs this opt-in.
     */
    @OptIn(KoinInternalApi::class)
    private val scope = koin.scopeRegistry.rootScope
    private val service: ApkDloadService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<ApkDloadService>() }

    override suspend fun fetchPage(state: RankState, param: PagingRequest<SimpleApkInfo9>): Flow<PagingResult<SimpleApkInfo9>> {
        return service.rankList(param, state.sort, state.flag, state.list)
    }

    override fun RankState.withPagingData(pagingData: PagingData<SimpleApkInfo9>): RankState {
        return copy(pagingData = pagingData)
    }

    override fun RankState.getPagingData(): PagingData<SimpleApkInfo9> {
        return pagingData
    }

    fun updateList(flag: Boolean, list: List<ApkTypeGroup>) {
        // Resetting pagingData in the same state change drops rows fetched under the old flag and
        // list.
        setState { copy(flag = flag, list = list, pagingData = PagingData()) }
        refresh()
    }

    fun updateSort(sort: IndexRankSort) {
        // Same reset as updateList, so rows sorted the old way are dropped.
        setState { copy(sort = sort, pagingData = PagingData()) }
        refresh()
    }

    companion object Factory : ViewModelFactory<GarviVexVM, RankState>() {
        /**
         * The rank view model takes no arguments, so the context is ignored.
         */
        override fun create(context: ViewModelContext, koin: Koin): GarviVexVM {
            return GarviVexVM(koin)
        }
    }
}
