/*
 * Pages the user's stock records from the user repository, using a filter fixed at construction.
 * The base view model's paging is tied to MineStockRecordUS through fetchPage and the two state
 * extensions. updateBtnStatus lets install-state updates write into the same state. The factory
 * reads the filter from the context arguments, so the screen must be opened with a
 * PersonalStockFilterParam.
 */
package stockrecord

import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.personal.PersonalStockFilterParam
import app.install.InstallState
import kotlinx.coroutines.flow.Flow
import liststate.BtnStatusUpdater as BtnStatusHandler
import org.koin.core.Koin
import paging.PagingRequest as PagingRequestParam
import paging.PagingResult as PagingResponse
import paging.PagingData
import userstock.UserStockRecord
import repository.UserRepository as UserService
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.base.factory.ViewModelFactory as ViewModelFactoryBase

class MineStockRecordVM(
    koin: Koin,
    private val filter: PersonalStockFilterParam
) : BaseViewModel<MineStockRecordUS, UserStockRecord>(MineStockRecordUS()), BtnStatusHandler {

    private val repository: UserService by koin.inject()

    override suspend fun fetchPage(
        state: MineStockRecordUS,
        param: PagingRequestParam<UserStockRecord>
    ): Flow<PagingResponse<UserStockRecord>> {
        // The state is not consulted, so every page depends only on the paging request and the
        // fixed filter.
        return repository.pageStockUsers(param, null, filter, null)
    }

    override fun MineStockRecordUS.getPagingData(): PagingData<UserStockRecord> {
        return pagingData
    }

    override fun MineStockRecordUS.withPagingData(
        pagingData: PagingData<UserStockRecord>
    ): MineStockRecordUS {
        return withPagingData(pagingData)
    }

    override fun updateBtnStatus(apkId: String, pkgName: String, btnStatus: InstallState) {
        setState { withBtnStatus(apkId, pkgName, btnStatus) }
    }

    companion object Factory : ViewModelFactoryBase<MineStockRecordVM, MineStockRecordUS>() {
        override fun create(context: ViewModelContext, koin: Koin): MineStockRecordVM {
            // The cast fails with an exception if the arguments are null or of another type.
            val filter = context.args as PersonalStockFilterParam
            return MineStockRecordVM(koin, filter)
        }
    }
}
