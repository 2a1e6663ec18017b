package taltetor

import paging.PagingRequest as PagingRequestParam
import paging.PagingResult as PagingResponse
import repository.UserRepository as UserService
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.vm.BaseViewModel
import core.search.MsgRecommendActions
import game.hero.ui.holder.base.factory.ViewModelFactory as ViewModelFactoryBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import paging.PagingData
import reply.PersonalReplyInfo

/** The replies list of the posts tab (TalteTorListReplyFragment): [userId]'s replies, the signed-in user's when null. */
class TalteTorListReplyVM(private val userId: String?, koin: Koin) :
    BaseViewModel<TalteTorListReplyUS, PersonalReplyInfo>(TalteTorListReplyUS()),
    MsgRecommendActions {
    companion object :
        ViewModelFactoryBase<TalteTorListReplyVM, TalteTorListReplyUS>() {
        override fun create(
            context: ViewModelContext,
            koin: Koin
        ): TalteTorListReplyVM {
            // context.args is cast to String?, so missing args give a null userId and a non-String
            // argument throws.
            return TalteTorListReplyVM(context.args as String?, koin)
        }
    }

    private val repository by koin.inject<UserService>()

    /**
     * Derived from input, not searchWords, so it follows every updateInput call.
     */
    override val inputFlow = stateFlow.map { state -> state.input }

    override suspend fun fetchPage(
        state: TalteTorListReplyUS,
        param: PagingRequestParam<PersonalReplyInfo>
    ): Flow<PagingResponse<PersonalReplyInfo>> {
        // Pages with state.searchWords, the last submitted text.
        return repository.searchUserPosts(param, userId, state.searchWords)
    }

    override fun TalteTorListReplyUS.withPagingData(
        pagingData: PagingData<PersonalReplyInfo>
    ): TalteTorListReplyUS {
        return copy(pagingData = pagingData)
    }

    override fun TalteTorListReplyUS.getPagingData(): PagingData<PersonalReplyInfo> {
        return pagingData
    }

    /**
     * Stores the submitted text and resets paging before refresh(), so results restart from reset
     * paging data.
     */
    override fun setSearchWords(text: String) {
        setState {
            copy(
                searchWords = text,
                pagingData = pagingData.reset()
            )
        }
        refresh()
    }

    /**
     * Only stores the typed text. No page loads until setSearchWords() runs.
     */
    override fun updateInput(input: String) {
        setState {
            copy(input = input)
        }
    }
}
