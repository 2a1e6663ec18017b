/*
 * Serves a paged list of ReplyItem entries that can be filtered by a keyword, using
 * SquareRepository.searchPagedReplies. Changing the keyword stores it, empties the pages and then
 * calls refresh. fetchPage reads the keyword from the state it is given and converts each
 * repository result using the request's page size.
 */
package game.hero.ui.holder.impl.square.verify.reply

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
import app.verifyitem.ReplyItem as LorvoLiaReply

/**
 * The keyword starts null, which fetchPage turns into an empty search key.
 */
data class LorvoLiaReplyState(val keyword: String? = null, val pagingData: PagingData<LorvoLiaReply> = PagingData()) : MavericksState

class LorvoLiaReplyVM(koin: Koin) :
    BaseViewModel<LorvoLiaReplyState, LorvoLiaReply>(LorvoLiaReplyState()) {

    /**
     * Koin resolves this lazily, on first access rather than at construction.
     */
    private val service by koin.inject<SquareRepository>()

    // Resets the loaded pages for the new keyword and reloads.
    fun updateKeyword(keyword: String?) {
        setState {
            copy(keyword = keyword, pagingData = PagingData())
        }
        // refresh runs after setState has queued the new keyword and the empty page list.
        refresh()
    }

    override suspend fun fetchPage(
        state: LorvoLiaReplyState, request: PagingRequest<LorvoLiaReply>
    ): Flow<PagingResult<LorvoLiaReply>> {
        // Uses the keyword of the passed-in state; a null keyword searches with an empty key.
        return service.searchPagedReplies(request.toParam(), state.keyword.orEmpty()).map { it.toResult(request.pageSize) }
    }

    override fun LorvoLiaReplyState.withPagingData(
        pagingData: PagingData<LorvoLiaReply>
    ): LorvoLiaReplyState {
        return copy(pagingData = pagingData)
    }

    override fun LorvoLiaReplyState.getPagingData(): PagingData<LorvoLiaReply> {
        return pagingData
    }

    companion object : ViewModelFactory<LorvoLiaReplyVM, LorvoLiaReplyState>() {
        override fun create(
            context: ViewModelContext, koin: Koin
        ): LorvoLiaReplyVM {
            // Only koin is used; the ViewModelContext is ignored and each call builds a new VM.
            return LorvoLiaReplyVM(koin)
        }
    }
}
