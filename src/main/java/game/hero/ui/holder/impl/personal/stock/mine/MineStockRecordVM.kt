/*
 * Backs a paged list of personal stock records narrowed by one PersonalStockFilterParam, which is
 * fixed for the model's lifetime. Each page request goes to the AlbumRepository's
 * fetchStockRecords with that filter. Pages are stored in and read from StockRecordState's
 * pagingData. Button status callbacks update item state by apkId.
 */
package game.hero.ui.holder.impl.personal.stock.mine

import paging.PagingRequest
import paging.PagingResult
import com.airbnb.mvrx.ViewModelContext
import model.PersonalStockItem
import game.hero.data.entity.ButtonStatus
import game.hero.data.entity.personal.PersonalStockFilterParam
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.status.ButtonStatusListener
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import paging.PagingData
import org.koin.core.Koin
import repository.AlbumRepository

class MineStockRecordVM(
    koin: Koin,
    private val filter: PersonalStockFilterParam
) : BaseViewModel<StockRecordState, PersonalStockItem>(StockRecordState()),
    ButtonStatusListener {
    private val recordService: AlbumRepository by koin.inject()


    /**
     * The state is ignored, and the second and fourth arguments are always null, so only the page
     * request changes between calls.
     */
    override suspend fun requestPage(
        state: StockRecordState,
        param: PagingRequest<PersonalStockItem>
    ): Flow<PagingResult<PersonalStockItem>>? =
        recordService.fetchStockRecords(
            param,
            null,
            filter,
            null
        )

    override fun StockRecordState.reducePagingData(
        pagingData: PagingData<PersonalStockItem>
    ) = withPagingData(pagingData)

    override fun StockRecordState.selectPagingData() = pagingData

    override fun setButtonStatus(apkId: String, btnStatus: ButtonStatus) {
        setState { updateStatus(apkId, btnStatus) }
    }

    companion object : ViewModelFactory<MineStockRecordVM, StockRecordState>() {
        override fun create(context: ViewModelContext, koin: Koin): MineStockRecordVM {
            // The as-cast throws if c() returns null or any other type, so creation fails instead
            // of returning a model.
            val param = context.c() as PersonalStockFilterParam
            return MineStockRecordVM(koin, param)
        }
    }
}
