/*
 * Drives a searchable feed screen that pages results by the current search text and lets the user
 * toggle follow on user entries. fetchPage and the two pagingData overrides are the hooks
 * BaseViewModel is given for loading pages and reading or writing the list in state. Changing the
 * search text resets paging and then refreshes. A follow toggle updates the state first, then runs
 * a request on the IO dispatcher whose progress is stored in followAsync.
 */
package home.square.follow

import app.repo.square.SquareDataSource
import app.square.FeedItem
import repository.UserRepository
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.map
import paging.PagingRequest
import paging.PagingResult
import paging.toParam
import paging.toResult
import com.airbnb.mvrx.ViewModelContext
import paging.PagingData
import core.viewmodel.ViewModelFactoryBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.core.Koin

class LanriVexFollowVM(
    koin: Koin,
    initialState: LanriVexFollowUS,
) : BaseViewModel<LanriVexFollowUS, FeedItem>(initialState),
    LanriVexFollowHandler {

    /**
     * Both services resolve lazily from the given Koin instance on first use.
     */
    private val repository: SquareDataSource by koin.inject()

    private val followService: UserRepository by koin.inject()

    override suspend fun fetchPage(
        state: LanriVexFollowUS,
        param: PagingRequest<FeedItem>
    ): Flow<PagingResult<FeedItem>> {
        // Uses the search text from the state passed in and maps each repository page to a paging
        // result with the requested page size.
        return repository.searchPosts(param.toParam(), state.searchWords).map { it.toResult(param.pageSize) }
    }

    override fun LanriVexFollowUS.withPagingData(
        pagingData: PagingData<FeedItem>
    ): LanriVexFollowUS {
        return copy(pagingData = pagingData)
    }

    override fun LanriVexFollowUS.getPagingData(): PagingData<FeedItem> {
        return pagingData
    }

    fun updateSearchWords(searchWords: String) {
        // Paging is reset together with the new words in one update, so refresh() runs against
        // state that already holds them.
        setState { copy(searchWords = searchWords, pagingData = pagingData.reset()) }
        refresh()
    }

    override fun toggleFollowUser(userId: String) {
        // Runs off the main thread, so the caller returns at once.
        viewModelScope.launch(Dispatchers.IO) {
            doToggleFollowUser(userId)
        }
    }

    private suspend fun doToggleFollowUser(userId: String) {
        val oldState = awaitState()
        // Only UserItem entries carry user info. If no loaded item has this userId, the method
        // returns and the toggle does nothing.
        val userInfo = oldState.pagingData
            .items
            .mapNotNull {
                when (it) {
                    FeedItem.EmptyItem -> null
                    is FeedItem.PostsItem -> null
                    is FeedItem.UserItem -> it.userInfo
                }
            }
            .firstOrNull { it.userId == userId }
            ?: return

        // For example, a user with isFollowed true gets a target of false.
        val targetFollowStatus = !userInfo.isFollowed

        // Show the new follow state right away; it is reverted if the request fails.
        setState { updateFollowState(this, userId, targetFollowStatus) }

        loadData(
            LanriVexFollowUS::followAsync,
            { copy(followAsync = it) },
            onFail = {
                updateFollowState(this, userId, userInfo.isFollowed)
            },
            onRequest = {
                followService.setFollowStatus(userId, userInfo.isFollowed)
            }
        )
    }

    private fun updateFollowState(
        state: LanriVexFollowUS,
        userId: String,
        isFollowed: Boolean
    ): LanriVexFollowUS {
        // Rebuilds the list and changes only UserItem entries whose userId matches. Posts and the
        // empty item are kept as they are, and several entries for the same user all get the new
        // status.
        val updatedItems = state.pagingData.items.map { feedItem ->
            when (feedItem) {
                FeedItem.EmptyItem -> feedItem
                is FeedItem.PostsItem -> feedItem
                is FeedItem.UserItem -> if (feedItem.userInfo.userId == userId) {
                    feedItem.copy(
                        userInfo = feedItem.userInfo.copy(isFollowed = isFollowed)
                    )
                } else {
                    feedItem
                }
            }
        }
        return state.copy(pagingData = state.pagingData.withItems(updatedItems))
    }

    /**
     * Builds the view model from the Koin instance. It starts from default state with empty search
     * words and empty paging data.
     */
    companion object Factory : ViewModelFactoryBase<LanriVexFollowVM, LanriVexFollowUS>() {
        override fun create(
            viewModelContext: ViewModelContext,
            koin: Koin,
            state: LanriVexFollowUS
        ): LanriVexFollowVM {
            return LanriVexFollowVM(koin, state)
        }

        override fun initialState(viewModelContext: ViewModelContext): LanriVexFollowUS {
            return LanriVexFollowUS()
        }
    }
}
