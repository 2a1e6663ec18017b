/*
 * Serves paged app items: fetchPage hands each paging request to the injected download service's
 * flux, and the pages that come back are kept in the state's data field, which withPagingData
 * writes and getPagingData reads.
 */
package game.hero.ui.holder.impl.index.stock

import paging.PagingRequest
import paging.PagingResult
import com.airbnb.mvrx.f1_2
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import paging.PagingData
import o2.AppItem
import org.koin.core.Koin
import u3.ApkDloadService

class IndexStockVM(koin: Koin) : BaseViewModel<IndexStockState, AppItem>(IndexStockState()) {

    companion object : ViewModelFactory<IndexStockVM, IndexStockState>() {
        override fun create(context: f1_2, koin: Koin): IndexStockVM = IndexStockVM(koin)
    }

    /**
     * Koin's inject resolves the service lazily, so the lookup happens on first access, when
     * fetchPage first runs, not when the view model is built.
     */
    private val stockService by koin.inject<ApkDloadService>()

    override suspend fun fetchPage(state: IndexStockState, param: PagingRequest<AppItem>):
            Flow<PagingResult<AppItem>> = stockService.flux(param)

    /**
     * Writes the same field getPagingData reads, so the base class reads back what it stored.
     */
    override fun IndexStockState.withPagingData(
        pagingData: PagingData<AppItem>
    ): IndexStockState = copy(data = pagingData)

    override fun IndexStockState.getPagingData(): PagingData<AppItem> =
        data

}
