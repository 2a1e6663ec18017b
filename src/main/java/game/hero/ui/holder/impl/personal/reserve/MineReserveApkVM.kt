/*
 * Backs a paged list of reserved items. Pages come from the AlbumRepository's loadPage and are
 * folded into ReserveState with withPagingData. Cancelling a reservation goes through loadData
 * against the ApkDloadService. Button status callbacks update item state keyed by apkId. Both
 * dependencies are resolved lazily from the Koin instance the companion factory passes in.
 */
package game.hero.ui.holder.impl.personal.reserve

import com.airbnb.mvrx.ViewModelContext
import paging.PagingRequest
import paging.PagingResult
import model.ReserveItem
import game.hero.data.entity.ButtonStatus
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.status.ButtonStatusListener
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import paging.PagingData
import org.koin.core.Koin
import service.ApkDloadService
import repository.AlbumRepository

class MineReserveApkVM(koin: Koin) :
    BaseViewModel<ReserveState, ReserveItem>(ReserveState()), ButtonStatusListener {

    private val apkService: AlbumRepository by koin.inject()

    private val reserveRepo: ApkDloadService by koin.inject()

    fun cancelReserve(apkId: String) {
        // The reducer stores each async result in cancelReserveAsync, and loadData is also given
        // the state change withCancelReserve(apkId) for the same id.
        loadData(
            ReserveState::cancelReserveAsync,
            { copy(cancelReserveAsync = it) },
            { withCancelReserve(apkId) }
        ) {
            reserveRepo.cancelReserve(apkId)
        }
    }

    override suspend fun requestPage(
        state: ReserveState,
        param: PagingRequest<ReserveItem>
    ): Flow<PagingResult<ReserveItem>>? = apkService.loadPage(param)

    override fun ReserveState.reducePagingData(
        pagingData: PagingData<ReserveItem>
    ) = withPagingData(pagingData)

    override fun setButtonStatus(apkId: String, btnStatus: ButtonStatus) {
        setState { updateStatus(apkId, btnStatus) }
    }

    override fun ReserveState.selectPagingData() = pagingData

    companion object : ViewModelFactory<MineReserveApkVM, ReserveState>() {
        override fun create(context: ViewModelContext, koin: Koin): MineReserveApkVM? = MineReserveApkVM(koin)
    }
}
