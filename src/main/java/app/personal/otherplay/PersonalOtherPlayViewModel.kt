/*
 * Pages a user's play records from the injected repository into PersonalOtherPlayState, filtered
 * by the applied search words. Typing only updates input; applying a search copies input into
 * searchWords, resets the paging data and calls refresh, and fetchPage then requests pages with
 * the new words. Install button changes are folded into the state through the base list reducer
 * withBtnStatus.
 */
package app.personal.otherplay

import app.install.InstallState
import core.search.MsgRecommendActions
import record.PlayRecord
import repository.UserRepository as UserService
import paging.PagingRequest as PagingRequestParam
import paging.PagingResult as PagingResponse
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.vm.BaseViewModel as BasePagingViewModel
import app.list.ApkActionListener as OtherPlayActions
import paging.PagingData
import game.hero.ui.holder.base.factory.ViewModelFactory as ViewModelFactoryBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.Koin

class PersonalOtherPlayViewModel(
    koin: Koin,
    private val userId: String?
) : BasePagingViewModel<PersonalOtherPlayState, PlayRecord>(PersonalOtherPlayState()), OtherPlayActions,
    MsgRecommendActions {

    /**
     * Resolved lazily from Koin on first use.
     */
    private val repository: UserService by koin.inject()

    override val inputFlow: Flow<String> = stateFlow.map { it.input }

    override suspend fun fetchPage(
        state: PersonalOtherPlayState,
        param: PagingRequestParam<PlayRecord>
    ): Flow<PagingResponse<PlayRecord>> {
        // userId is passed to the repository as is, even when null, together with the state's
        // current search words.
        return repository.loadPlayRecords(param, userId, state.searchWords)
    }

    override fun PersonalOtherPlayState.withPagingData(
        pagingData: PagingData<PlayRecord>
    ): PersonalOtherPlayState {
        return withPagingData(pagingData)
    }

    override fun PersonalOtherPlayState.getPagingData(): PagingData<PlayRecord> {
        return pagingData
    }

    /**
     * The text argument is not read; searchWords is taken from the current input, and the paging
     * data is reset before refresh is called.
     */
    override fun setSearchWords(text: String) {
        setState {
            copy(
                searchWords = this.input,
                pagingData = this.pagingData.reset()
            )
        }
        this.refresh()
    }

    override fun updateInput(input: String) {
        setState { copy(input = input) }
    }

    override fun onBtnStatusChanged(apkId: String, pkgName: String, btnStatus: InstallState) {
        setState { withBtnStatus(apkId, pkgName, btnStatus) }
    }

    companion object : ViewModelFactoryBase<PersonalOtherPlayViewModel, PersonalOtherPlayState>() {

        override fun create(
            context: ViewModelContext,
            koin: Koin
        ): PersonalOtherPlayViewModel {
            // the user id, none for the signed-in user's own list
            val userId = context.args as? String
            return PersonalOtherPlayViewModel(koin, userId)
        }
    }
}
