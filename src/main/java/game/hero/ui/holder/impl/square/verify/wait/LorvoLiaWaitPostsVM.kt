/*
 * Serves a paged list of SquareItem entries filtered by a keyword, using
 * SquareRepository.searchPagedSquareItems. updateKeyword writes the keyword, clears the pages and
 * calls refresh. fetchPage reads the keyword from the state it is passed, and withPagingData and
 * getPagingData give BaseViewModel access to the page data held in that state.
 */
package game.hero.ui.holder.impl.square.verify.wait

import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.square.SquareItem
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

data class LorvoLiaWaitState(val keyword: String? = null, val pagingData: PagingData<SquareItem> = PagingData()) : MavericksState

class LorvoLiaWaitPostsVM(koin: Koin) :
    BaseViewModel<LorvoLiaWaitState, SquareItem>(LorvoLiaWaitState()) {

    /**
     * Koin resolves this on first access, not when the VM is built.
     */
    private val service by koin.inject<SquareRepository>()

    // Resets the loaded pages for the new keyword and reloads.
    fun updateKeyword(keyword: String?) {
        setState {
            // Resetting pagingData here drops the pages that were loaded for the previous keyword.
            copy(keyword = keyword, pagingData = PagingData())
        }
        refresh()
    }

    /**
     * The repository flow is mapped per emission, so each value it emits becomes one PagingResult.
     */
    override suspend fun fetchPage(
        state: LorvoLiaWaitState, request: PagingRequest<SquareItem>
    ): Flow<PagingResult<SquareItem>> {
        // The keyword is read from the given state; a null one searches with an empty key.
        return service.searchPagedSquareItems(request.toParam(), state.keyword.orEmpty()).map { it.toResult(request.pageSize) }
    }

    override fun LorvoLiaWaitState.withPagingData(
        pagingData: PagingData<SquareItem>
    ): LorvoLiaWaitState {
        return copy(pagingData = pagingData)
    }

    override fun LorvoLiaWaitState.getPagingData(): PagingData<SquareItem> {
        return pagingData
    }

    companion object : ViewModelFactory<LorvoLiaWaitPostsVM, LorvoLiaWaitState>() {
        override fun create(
            context: ViewModelContext, koin: Koin
        ): LorvoLiaWaitPostsVM? {
            // The return type allows null, but this always returns a new VM built from koin alone.
            return LorvoLiaWaitPostsVM(koin)
        }
    }
}
