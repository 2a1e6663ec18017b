/*
 * Drives a user search screen: setKeyword only records typed text, and reload copies it into
 * submittedKeyword, resets paging and refreshes. fetchPage pages results from followRepo for the
 * submitted keyword alone, so typing does not re-query. Follow toggles change matching items in
 * state before the repository call.
 */
package game.hero.ui.holder.impl.find.user

import paging.PagingRequest
import paging.PagingResult
import com.airbnb.mvrx.ViewModelContext
import e4.FollowRepo
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.common.ApkButtonActionListener
import k2.UserItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import paging.PagingData
import org.koin.core.Koin
import u4.AlbumRepository

class SearchUserVM(
    koin: Koin,
) : BaseViewModel<SearchUserState, UserItem>(SearchUserState()), ApkButtonActionListener {

    override val keywordFlow = stateFlow.map { it.keyword }
    private val followRepo: FollowRepo by koin.inject()
    private val userApi: AlbumRepository by koin.inject()

    /**
     * Rebuilds the item list and changes only entries whose userId matches, so every duplicate
     * entry of that user flips together while other items stay as they are.
     */
    private fun updateFollowState(state: SearchUserState, userId: String, hasFollowed: Boolean): SearchUserState {
        return state.copy(
            pagingData = state.pagingData.copyWithItems(
                state.pagingData.items.map {
                    if (it.userId != userId) it
                    else it.copy(hasFollowed = hasFollowed)
                }
            )
        )
    }

    override fun reload() {
        // Snapshots the typed keyword and starts an empty 20-item page list before refresh, so
        // earlier results are dropped.
        setState { copy(submittedKeyword = keyword, pagingData = PagingData(pageSize = 20)) }
        refresh()
    }

    override suspend fun fetchPage(
        state: SearchUserState,
        param: PagingRequest<UserItem>
    ): Flow<PagingResult<UserItem>>? {
        val keyword = state.submittedKeyword
        // A null or blank submitted keyword yields no flow, so nothing is fetched.
        return if (keyword.isNullOrBlank()) null else
            followRepo.search(param, keyword)
    }

    fun toggleFollow(userId: String, hasFollowed: Boolean) {
        // The flag is flipped before the request, the rollback block puts back the previous value,
        // and changeFollow receives the old hasFollowed.
        setState { updateFollowState(this, userId, !hasFollowed) }
        loadData(SearchUserState::changeFollowAsync,
            { copy(changeFollowAsync = it) },
            rollback = { updateFollowState(this, userId, hasFollowed) }) {
            userApi.changeFollow(userId, hasFollowed)
        }
    }

    override fun setKeyword(keyword: String?) {
        setState { copy(keyword = keyword) }
    }

    companion object : ViewModelFactory<SearchUserVM, SearchUserState>() {
        override fun create(context: ViewModelContext, koin: Koin) = SearchUserVM(koin = koin)
    }

    override fun SearchUserState.withPagingData(
        pagingData: PagingData<UserItem>
    ): SearchUserState = copy(pagingData = pagingData)

    override fun SearchUserState.getPagingData(): PagingData<UserItem> = pagingData
}
