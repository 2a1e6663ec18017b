/*
 * Searches users by a text query and provides the results as paged data through the hooks of
 * BaseViewModel. setQuery stores a new query, clears the stored pages and calls refresh. request
 * then searches the repository with that query, or returns null when the query is null or blank.
 * The query is also exposed as a flow mapped from the state.
 */
package game.hero.ui.holder.impl.create.course.user

import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.user.simple.SimpleUserInfo3
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import paging.PagingData
import repository.ApkRepository

class CreateCourseUserVM(koin: Koin) : BaseViewModel<CreateCourseUserState, SimpleUserInfo3>(
    CreateCourseUserState()
) {

    private val serviceLazy = koin.inject<ApkRepository>()
    private val service: ApkRepository get() = serviceLazy.value

    /**
     * Mapped from stateFlow, so it emits the query for every state emitted, including updates that
     * changed only the page data.
     */
    private val queryFlow = stateFlow.map { it.query }

    fun setQuery(query: String?) {
        // Clearing pagingData in the same update as the query keeps pages from the old query out
        // of the state before refresh loads new ones.
        setState { copy(query = query, pagingData = PagingData()) }
        refresh()
    }

    override suspend fun request(
        state: CreateCourseUserState,
        param: PagingRequest<SimpleUserInfo3>
    ): Flow<PagingResult<SimpleUserInfo3>>? {
        // Nothing is searched while the query is empty.
        return state.query.let {
            if (it.isNullOrBlank()) {
                // A null or whitespace-only query, such as one of only spaces, gives null here, so
                // no page is requested from the repository.
                null
            } else {
                service.searchCourseUsers(it, param)
            }
        }
    }

    override fun applyPagingData(
        state: CreateCourseUserState,
        pagingData: PagingData<SimpleUserInfo3>
    ): CreateCourseUserState {
        return state.copy(pagingData = pagingData)
    }

    override fun getPagingData(state: CreateCourseUserState): PagingData<SimpleUserInfo3> {
        return state.pagingData
    }

    fun getQueryFlow(): Flow<String?> {
        return queryFlow
    }

    companion object : ViewModelFactory<CreateCourseUserVM, CreateCourseUserState>() {
        override fun create(context: ViewModelContext, koin: Koin): CreateCourseUserVM? {
            return CreateCourseUserVM(koin)
        }
    }

}
