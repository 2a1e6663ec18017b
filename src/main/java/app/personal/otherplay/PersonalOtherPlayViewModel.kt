package app.personal.otherplay

import app.install.InstallState
import app.msg.MsgRecommendActions
import app.play.PlayRecord
import app.user.UserService
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import com.airbnb.mvrx.ViewModelContext
import core.base.BasePagingViewModel
import core.list.OtherPlayActions
import paging.PagingData
import core.viewmodel.ViewModelFactoryBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.Koin

class PersonalOtherPlayViewModel(
    koin: Koin,
    private val userId: String
) : BasePagingViewModel<PersonalOtherPlayState, PlayRecord>(PersonalOtherPlayState()), OtherPlayActions,
    MsgRecommendActions {

    /**
     * Resolved from koin lazily, on first use.
     */
    private val repository: UserService by koin.inject()

    override val inputFlow: Flow<String> = stateFlow.map { it.input }

    override suspend fun loadPage(
        state: PersonalOtherPlayState,
        param: PagingRequestParam<PlayRecord>
    ): Flow<PagingResponse<PlayRecord>> {
        // Requests are scoped to userId and the committed searchWords, not the live input.
        return repository.searchUsers(param, userId, state.searchWords)
    }

    override fun PersonalOtherPlayState.applyPagingData(
        pagingData: PagingData<PlayRecord>
    ): PersonalOtherPlayState {
        return withPagingData(pagingData)
    }

    override fun PersonalOtherPlayState.pagingDataOf(): PagingData<PlayRecord> {
        return pagingData
    }

    /**
     * The committed query is copied from input in state; the text argument is not read.
     */
    override fun search(text: String) {
        setState {
            copy(
                searchWords = this.input,
                pagingData = this.pagingData.reverseNormal()
            )
        }
        this.refresh()
    }

    override fun setInput(input: String) {
        setState { copy(input = input) }
    }

    /**
     * The change is applied through the state's withButtonStatus.
     */
    override fun setButtonStatus(apkId: String, pkgName: String, btnStatus: InstallState) {
        setState { withButtonStatus(apkId, pkgName, btnStatus) }
    }

    companion object : ViewModelFactoryBase<PersonalOtherPlayViewModel, PersonalOtherPlayState>() {

        override fun create(
            context: ViewModelContext,
            koin: Koin
        ): PersonalOtherPlayViewModel {
            // The context args must be the user id as a String.
            val userId = context.args<String>()
            return PersonalOtherPlayViewModel(koin, userId)
        }
    }
}
