/*
 * Shows posts waiting for review, paged and filtered by the search words in state, and lets the
 * user pass or reject one. The three overrides tie PagingListViewModel to this state: fetching
 * asks the repository with the current words, and paging data is read from and written back to the
 * pagingData field. Both public review calls go through verifyPosts. It sends the status and
 * topics to the repository, records progress in postVerifyAsync, and drops the post from the
 * loaded list instead of reloading.
 */
package lorvolia

import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.square.SquareItem
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import paging.PagingData
import review.ReviewStatus
import app.telravia.SquareRepository
import viewmodel.PagingListViewModel
import core.viewmodel.ViewModelFactoryBase

class LorvoLiaWaitPostsVM(koin: Koin) :
    PagingListViewModel<LorvoLiaWaitPostsUS, SquareItem>(LorvoLiaWaitPostsUS()) {

    private val repository: SquareRepository by koin.inject()

    override suspend fun fetchItems(
        state: LorvoLiaWaitPostsUS,
        param: PagingRequestParam<SquareItem>
    ): Flow<PagingResponse<SquareItem>> {
        // The words come from the state handed in, so each page uses whatever search text the
        // state holds at that moment.
        return repository.searchPagedSquareItems(param, state.searchWords)
    }

    override fun getPagingData(state: LorvoLiaWaitPostsUS): PagingData<SquareItem> {
        return state.pagingData
    }

    override fun updatePagingData(
        state: LorvoLiaWaitPostsUS,
        pagingData: PagingData<SquareItem>
    ): LorvoLiaWaitPostsUS {
        return state.copy(pagingData = pagingData)
    }

    fun approvePosts(postId: String, topicList: List<KeyValue>) {
        verifyPosts(postId, topicList, true)
    }

    fun unverifyPosts(postId: String, topicList: List<KeyValue>) {
        verifyPosts(postId, topicList, false)
    }

    private fun verifyPosts(postId: String, topicList: List<KeyValue>, verify: Boolean) {
        loadData1(
            LorvoLiaWaitPostsUS::postVerifyAsync,
            { copy(postVerifyAsync = it) },
            {
                // On success the handled post leaves the waiting list
                val list = pagingData.dataList.filter { item ->
                    item.postId != postId
                }
                // If no loaded item has this postId, the filtered list is the same as before.
                val pagingData = pagingData.withDataList(list)

                copy(pagingData = pagingData)
            }
        ) {
            val status = if (verify) ReviewStatus.Pass else ReviewStatus.Reject
            repository.updatePostsStatus(postId, status, topicList)
        }
    }

    companion object Factory :
        ViewModelFactoryBase<LorvoLiaWaitPostsVM, LorvoLiaWaitPostsUS>() {

        override fun create(context: ViewModelContext, koin: Koin): LorvoLiaWaitPostsVM {
            return LorvoLiaWaitPostsVM(koin)
        }
    }
}
