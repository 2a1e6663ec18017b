package belvinex

import app.install.InstallState
import app.user.UserService
import apk.paging.PagingRequestParam
import core.viewmodel.ViewModelFactoryBase
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.map
import mx.Koin
import download.UserDloadRecord
import listbase.ListActions
import recommend.MsgRecommendActions
import game.hero.ui.holder.base.vm.BaseViewModel
import paging.PagingData

class BelviNexRecordVM(
    koin: Koin,
    //用户id
    private val userId: String?
) : BaseViewModel<BelviNexRecordState, UserDloadRecord>(BelviNexRecordState()),
    ListActions,
    MsgRecommendActions {

    private val api by koin.inject<UserService>()

    override val inputFlow = stateFlow().map { it.input }

    override suspend fun loadPage(
        state: BelviNexRecordState,
        param: PagingRequestParam<UserDloadRecord>
    ) = api.searchUserComments(userId, state.searchWords, param)

    override fun BelviNexRecordState.updatePagingData(
        pagingData: PagingData<UserDloadRecord>
    ) = withPagingData(pagingData)

    override fun BelviNexRecordState.getPagingData() = pagingData

    override fun onSearch(text: String) {
        // Copies the current input into searchWords and resets paging before refreshing, so the
        // reload starts from a fresh page state under the new keyword.
        setState { copy(searchWords = input, pagingData = pagingData.reset()) }
        refresh()
    }

    override fun onInputChanged(input: String) {
        // Only the displayed input changes here; no search runs until onSearch.
        setState { copy(input = input) }
    }

    override fun updateBtnStatus(
        apkId: String,
        pkgName: String,
        btnStatus: InstallState
    ) {
        setState { withBtnStatus(apkId, pkgName, btnStatus) }

    }

    companion object Factory :
        ViewModelFactoryBase<BelviNexRecordVM, BelviNexRecordState>() {

        /**
         * Non-String args give a null userId instead of failing.
         */
        override fun create(context: ViewModelContext, koin: Koin) =
            BelviNexRecordVM(koin, context.args as? String)
    }
}
