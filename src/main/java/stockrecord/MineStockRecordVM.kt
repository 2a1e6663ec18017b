package stockrecord

import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.personal.PersonalStockFilterParam
import app.install.InstallState
import kotlinx.coroutines.flow.Flow
import liststate.BtnStatusHandler
import org.koin.core.Koin
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import paging.PagingData
import record.UserStockRecord
import app.user.UserService
import viewmodel.PagingListViewModel
import core.viewmodel.ViewModelFactoryBase

class MineStockRecordVM(
    koin: Koin,
    private val filter: PersonalStockFilterParam
) : PagingListViewModel<MineStockRecordUS, UserStockRecord>(MineStockRecordUS()), BtnStatusHandler {

    private val repository: UserService by koin.inject()

    override suspend fun fetchItems(
        state: MineStockRecordUS,
        param: PagingRequestParam<UserStockRecord>
    ): Flow<PagingResponse<UserStockRecord>> {
        // Only the filter given at construction narrows the query; the second and fourth arguments
        // are always null. Changing the filter needs a new view model.
        return repository.pageStockUsers(param, null, filter, null)
    }

    override fun getPagingData(state: MineStockRecordUS): PagingData<UserStockRecord> {
        return state.pagingData
    }

    override fun updatePagingData(
        state: MineStockRecordUS,
        pagingData: PagingData<UserStockRecord>
    ): MineStockRecordUS {
        return state.setPagingData(pagingData)
    }

    override fun setBtnStatus(apkId: String, pkgName: String, btnStatus: InstallState) {
        // Goes through setState so that button updates are applied to the current state rather
        // than to a stale copy.
        setState { updateBtnStatus(apkId, pkgName, btnStatus) }
    }

    companion object Factory : ViewModelFactoryBase<MineStockRecordVM, MineStockRecordUS>() {
        override fun create(context: ViewModelContext, koin: Koin): MineStockRecordVM {
            // The cast throws ClassCastException if the argument is not a
            // PersonalStockFilterParam.
            val filter = context.a() as PersonalStockFilterParam
            return MineStockRecordVM(koin, filter)
        }
    }
}
