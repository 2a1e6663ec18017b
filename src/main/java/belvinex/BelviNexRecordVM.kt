/*
 * Loads and searches one user's download records page by page, holding its state in
 * BelviNexRecordState. Typing updates only input. setSearchWords commits the keyword, resets
 * paging and then refreshes. fetchPage sends the committed searchWords and the user id to the
 * repository. Install button changes are written back into state through withBtnStatus.
 */
package belvinex

import app.install.InstallState
import repository.UserRepository as UserService
import paging.PagingRequest as PagingRequestParam
import game.hero.ui.holder.base.factory.ViewModelFactory as ViewModelFactoryBase
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import record.UserDloadRecord
import app.list.ApkActionListener as ListActions
import core.search.MsgRecommendActions
import game.hero.ui.holder.base.vm.BaseViewModel
import paging.PagingData

/**
 * userId is null when the screen args are not a String, and it is passed to the repository
 * unchanged.
 */
class BelviNexRecordVM(
    koin: Koin,
    //用户id
    private val userId: String?
) : BaseViewModel<BelviNexRecordState, UserDloadRecord>(BelviNexRecordState()),
    ListActions,
    MsgRecommendActions {

    /**
     * Koin inject is lazy, so the repository is resolved on first use, at the first fetch.
     */
    private val api by koin.inject<UserService>()

    /**
     * This emits the typed text rather than searchWords, so collectors see each edit before any
     * search runs.
     */
    override val inputFlow = stateFlow.map { it.input }

    override suspend fun fetchPage(
        state: BelviNexRecordState,
        param: PagingRequestParam<UserDloadRecord>
    ) = api.loadDownloadRecords(param, userId, state.searchWords)

    override fun BelviNexRecordState.withPagingData(
        pagingData: PagingData<UserDloadRecord>
    ): BelviNexRecordState = withPagingData(pagingData)

    override fun BelviNexRecordState.getPagingData() = pagingData

    override fun setSearchWords(text: String) {
        // Sets searchWords and resets paging before refreshing, so the reload starts from a fresh
        // page state under the new keyword.
        setState { copy(searchWords = text, pagingData = pagingData.reset()) }
        refresh()
    }

    override fun updateInput(input: String) {
        setState { copy(input = input) }
    }

    override fun onBtnStatusChanged(
        apkId: String,
        pkgName: String,
        btnStatus: InstallState
    ) {
        setState { withBtnStatus(apkId, pkgName, btnStatus) }

    }

    companion object Factory :
        ViewModelFactoryBase<BelviNexRecordVM, BelviNexRecordState>() {

        /**
         * The safe cast turns a missing or non-String args value into a null userId instead of
         * throwing.
         */
        override fun create(context: ViewModelContext, koin: Koin): BelviNexRecordVM =
            BelviNexRecordVM(koin, context.args as? String)
    }
}
