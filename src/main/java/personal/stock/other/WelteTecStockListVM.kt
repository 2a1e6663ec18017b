/*
 * Drives a paged, searchable list of stock records for the user id and filter in
 * WelteTecStockArgs. The base class calls fetchPage with the current state, and fetchPage passes
 * the searched words to pageStockUsers. setSearchWords resets paging and then refreshes.
 * updateInput only stores text, which inputFlow exposes through SearchInputFlow. Install button
 * changes are merged into the state by withBtnStatus.
 */
package personal.stock.other

import app.install.InstallState
import app.list.ApkActionListener
import core.search.MsgRecommendActions
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.vm.BaseViewModel
import paging.PagingData
import game.hero.ui.holder.base.factory.ViewModelFactory as ViewModelFactoryBase
import paging.PagingRequest as PagingRequestParam
import paging.PagingResult as PagingResponse
import repository.UserRepository as UserService
import userstock.UserStockRecord as UserSockRecord
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import game.hero.ui.holder.impl.personal.stock.other.WelteTecStockArgs

class WelteTecStockListVM(
    private val args: WelteTecStockArgs,
    koin: Koin,
) : BaseViewModel<PersonalOtherStockUS, UserSockRecord>(PersonalOtherStockUS()),
    ApkActionListener,
    MsgRecommendActions {
    private val repository: UserService by koin.inject()

    companion object : ViewModelFactoryBase<WelteTecStockListVM, PersonalOtherStockUS>() {
        override fun create(context: ViewModelContext, koin: Koin): WelteTecStockListVM {
            // context.args must be a WelteTecStockArgs, or the cast throws.
            return WelteTecStockListVM(context.args as WelteTecStockArgs, koin)
        }
    }

    /**
     * Built once over stateFlow. Each collection of inputFlow collects the states again and emits
     * the input of each one.
     */
    private val searchInput = SearchInputFlow(stateFlow)

    override suspend fun fetchPage(
        state: PersonalOtherStockUS,
        param: PagingRequestParam<UserSockRecord>
    ): Flow<PagingResponse<UserSockRecord>> {
        // Uses state.searchWords, not input, so typing alone never changes the query.
        return repository.pageStockUsers(param, args.userId, args.filter, state.searchWords)
    }

    override fun PersonalOtherStockUS.getPagingData(): PagingData<UserSockRecord> = pagingData
    override fun PersonalOtherStockUS.withPagingData(pagingData: PagingData<UserSockRecord>): PersonalOtherStockUS =
        withPagingData(pagingData)

    override fun setSearchWords(text: String) = setState {
        // pagingData is reset together with the new words before refresh() runs.
        copy(searchWords = text, pagingData = pagingData.reset())
    }.also {
        refresh()
    }

    /**
     * Stores the text only and starts no fetch.
     */
    override fun updateInput(input: String) = setState {
        copy(input = input)
    }

    override val inputFlow: Flow<String> get() = searchInput

    override fun onBtnStatusChanged(apkId: String, pkgName: String, btnStatus: InstallState) = setState {
        withBtnStatus(apkId, pkgName, btnStatus)
    }
}
