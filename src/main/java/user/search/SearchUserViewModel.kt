/*
 * Keeps the typed text separate from the searched words. updateInput only stores input, while
 * setSearchWords stores the words and then refreshes paging. fetchPage reads only searchWords and
 * calls the repository only when the words are not blank. changeFollow sends the follow change
 * and, once the request succeeds, flips isFollowing on every row with that userId.
 */
package user.search

import com.airbnb.mvrx.ViewModelContext
import core.search.MsgRecommendActions
import core.viewmodel.ViewModelFactoryBase
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import model.FindUserModel
import org.koin.core.Koin
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult
import repository.UserRepository

/** Finds users by the words searched; nothing is asked for until words are given. */
class SearchUserViewModel(koin: Koin) : BaseViewModel<SearchUserState, FindUserModel>(SearchUserState()), MsgRecommendActions {

    private val repository: UserRepository by koin.inject()

    override val inputFlow: Flow<String> = stateFlow.map { it.input }

    override fun updateInput(input: String) = setState { copy(input = input) }

    override fun setSearchWords(text: String) {
        setState { copy(searchWords = text) }
        refresh()
    }

    /**
     * isBlank also covers whitespace, so searching "  " returns null and the repository is never
     * called.
     */
    override suspend fun fetchPage(state: SearchUserState, param: PagingRequest<FindUserModel>): Flow<PagingResult<FindUserModel>>? =
        if (state.searchWords.isBlank()) null else repository.searchUsers(param, state.searchWords)

    /** Follows the user, or stops following when [isFollowing]; the row changes once the server took it. */
    fun changeFollow(userId: String, isFollowing: Boolean) = loadData(
        { changeFollowAsync }, { copy(changeFollowAsync = it) },
        onSuccess = { copy(pagingData = pagingData.copy(items = pagingData.items.map { if (it.userId == userId) it.copy(isFollowing = !isFollowing) else it })) },
    ) { repository.setFollowStatus(userId, isFollowing) }

    /**
     * This and getPagingData are how BaseViewModel reads and writes the paging data held inside
     * SearchUserState.
     */
    override fun SearchUserState.withPagingData(pagingData: PagingData<FindUserModel>) = copy(pagingData = pagingData)

    override fun SearchUserState.getPagingData() = pagingData

    companion object : ViewModelFactoryBase<SearchUserViewModel, SearchUserState>() {
        /**
         * Builds the view model from koin alone; context.args is not read.
         */
        override fun create(context: ViewModelContext, koin: Koin) = SearchUserViewModel(koin)
    }
}
