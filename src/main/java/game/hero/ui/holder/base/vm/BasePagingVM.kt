package game.hero.ui.holder.base.vm

import com.airbnb.mvrx.MavericksState
import kotlinx.coroutines.flow.Flow
import paging.PagingRequest
import paging.PagingResult

/**
 * The paged view model whose subclasses name their page loader loadPage.
 */
abstract class BasePagingVM<S : MavericksState, T>(initialState: S) : BaseViewModel<S, T>(initialState) {

    protected abstract suspend fun loadPage(state: S, param: PagingRequest<T>): Flow<PagingResult<T>>?

    final override suspend fun fetchPage(state: S, param: PagingRequest<T>): Flow<PagingResult<T>>? =
        loadPage(state, param)
}
