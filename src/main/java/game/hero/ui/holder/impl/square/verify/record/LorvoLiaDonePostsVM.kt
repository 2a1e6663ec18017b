/*
 * Serves a paged list of DonePostItem entries that can be filtered by a keyword. updateKeyword
 * stores the keyword, empties the pages and calls refresh. fetchPage then asks
 * SquareRepository.searchPagedTopics for a page and converts each result with the request's page
 * size.
 */
package game.hero.ui.holder.impl.square.verify.record

import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult
import app.telravia.SquareRepository
import com.airbnb.mvrx.MavericksState
import kotlinx.coroutines.flow.map
import paging.toParam
import paging.toResult
import app.verifyitem.DonePostItem as LorvoLiaDonePost

/**
 * Both fields have defaults, so the VM starts with no keyword and an empty PagingData.
 */
data class LorvoLiaDonePostsState(val keyword: String? = null, val pagingData: PagingData<LorvoLiaDonePost> = PagingData()) : MavericksState

class LorvoLiaDonePostsVM(koin: Koin) :
    BaseViewModel<LorvoLiaDonePostsState, LorvoLiaDonePost>(LorvoLiaDonePostsState()) {

    /**
     * Koin's inject is lazy, so the repository is only resolved the first time it is used.
     */
    private val service by koin.inject<SquareRepository>()

    // Resets the loaded pages for the new keyword and reloads.
    fun updateKeyword(keyword: String?) {
        setState {
            // The old pages are cleared together with the keyword, so results from the previous
            // search don't mix into the new list.
            copy(keyword = keyword, pagingData = PagingData())
        }
        refresh()
    }

    override suspend fun fetchPage(
        state: LorvoLiaDonePostsState, request: PagingRequest<LorvoLiaDonePost>
    ): Flow<PagingResult<LorvoLiaDonePost>> {
        // The keyword comes from the passed-in state; a null one searches with an empty key.
        return service.searchPagedTopics(request.toParam(), state.keyword.orEmpty()).map { it.toResult(request.pageSize) }
    }

    override fun LorvoLiaDonePostsState.withPagingData(
        pagingData: PagingData<LorvoLiaDonePost>
    ): LorvoLiaDonePostsState {
        // copy keeps the keyword, so storing new pages never changes the current search.
        return copy(pagingData = pagingData)
    }

    override fun LorvoLiaDonePostsState.getPagingData(): PagingData<LorvoLiaDonePost> {
        return pagingData
    }

    companion object : ViewModelFactory<LorvoLiaDonePostsVM, LorvoLiaDonePostsState>() {
        override fun create(
            context: ViewModelContext, koin: Koin
        ): LorvoLiaDonePostsVM? {
            return LorvoLiaDonePostsVM(koin)
        }
    }
}
