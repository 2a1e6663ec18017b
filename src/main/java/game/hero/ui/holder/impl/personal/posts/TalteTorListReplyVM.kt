/*
 * Pages through one user's replies, filtered by the query in ReplyListState, in the same way the
 * posts list model pages posts. The factory turns the context value into a user id. The base class
 * hands loadPage the state and a page request, and the lazily injected repository answers with a
 * flow of results. Those results pass in and out of state through updatePagingData and
 * currentPagingData.
 */
package game.hero.ui.holder.impl.personal.posts

import paging.PagingRequest
import paging.PagingResult
import com.airbnb.mvrx.f1_2
import d3.ReplyItem
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.common.ApkButtonActionListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import paging.PagingData
import org.koin.core.Koin
import u4.AlbumRepository

class TalteTorListReplyVM(
    private val userId: String?,
    koin: Koin
) : BaseViewModel<ReplyListState, ReplyItem>(ReplyListState()), ApkButtonActionListener {
    private val repository = koin.inject<AlbumRepository>()
    private val queryChanges = stateFlow.map { it.query }

    companion object : ViewModelFactory<TalteTorListReplyVM, ReplyListState>() {
        override fun create(context: f1_2, koin: Koin): TalteTorListReplyVM {
            // A null value gives a model with a null user id, and a non-String value throws
            // ClassCastException.
            val userId = context.c() as String?
            return TalteTorListReplyVM(userId, koin)
        }
    }

    override suspend fun loadPage(state: ReplyListState, param: PagingRequest<ReplyItem>): Flow<PagingResult<ReplyItem>> {
        // The query is read from the state argument rather than from queryFlow, so a page request
        // always uses the state it was given.
        return albumRepository().getUserReplies(param, userId, state.query)
    }



    // Drops the loaded pages and loads again from the start.
    override fun reload() {
        // Resetting to an empty PagingData before refresh() means the new load does not build on
        // pages from the earlier load.
        setState {
            copy(pagingData = PagingData())
        }
        refresh()
    }

    private fun albumRepository(): AlbumRepository {
        return repository.value
    }

    override fun updateUserId(userId: String?) {
        setState {
            copy(userId = userId)
        }
    }

    override fun ReplyListState.updatePagingData(pagingData: PagingData<ReplyItem>): ReplyListState {
        return copy(pagingData = pagingData)
    }

    override fun ReplyListState.currentPagingData(): PagingData<ReplyItem> {
        return pagingData
    }

    /**
     * The mapped flow emits once for each state emission, even when only the paging data changed.
     */
    override fun queryFlow(): Flow<String> {
        return queryChanges
    }
}
