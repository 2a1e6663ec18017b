package game.hero.ui.holder.base.vm

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Success
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult

/**
 * A view model whose state holds one paged list. fetchPage loads a page; its result holds the
 * items loaded before plus the new page, and replaces the list in the state.
 */
abstract class BaseViewModel<S : MavericksState, T>(initialState: S) : BaseViewModel4<S>(initialState) {

    private var pagingJob: Job? = null

    /** The page asked for; a null flow loads nothing. */
    protected abstract suspend fun fetchPage(state: S, param: PagingRequest<T>): Flow<PagingResult<T>>?

    protected abstract fun S.withPagingData(pagingData: PagingData<T>): S

    protected abstract fun S.getPagingData(): PagingData<T>

    @JvmName("pagingDataOfState")
    fun getPagingData(state: S): PagingData<T> = state.getPagingData()

    /** Loads the first page, once: later calls do nothing while pages are loaded or loading. */
    fun load() = withState { state ->
        if (state.getPagingData().page == 0) loadPaging(refresh = true)
    }

    /** Loads page 1 again; the list shown stays until the new page arrives. */
    open fun refresh() = loadPaging(refresh = true)

    /** Loads the next page unless one is loading or the last one has come. */
    fun loadNextPage() = loadPaging(refresh = false)

    private fun loadPaging(refresh: Boolean) = withState { state ->
        val current = state.getPagingData()
        if (!refresh && (current.asyncState is Loading || (current.asyncState is Success && !current.hasMore))) {
            return@withState
        }
        val request = current.request(refresh)
        pagingJob?.cancel()
        pagingJob = viewModelScope.launch {
            setState { withPagingData(getPagingData().loading(request)) }
            val flow = try {
                fetchPage(state, request)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                setState { withPagingData(getPagingData().fail(e)) }
                return@launch
            }
            if (flow == null) {
                setState { withPagingData(current) }
                return@launch
            }
            flow.catch { e -> setState { withPagingData(getPagingData().fail(e)) } }
                .collect { result -> setState { withPagingData(getPagingData().merge(result)) } }
        }
    }
}
