/*
 * Runs a paged search over APK entries. The state's query becomes the key flow. Each page request
 * goes to the repository with the state's keyword. setQuery writes both fields together, and
 * resetAndRefresh empties the paged items before calling refresh.
 */
package game.hero.ui.holder.impl.create.course.apk.search

import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.apk.simple.SimpleApkInfo6
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.common.ApkButtonActionListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import paging.PagingData
import repositories.ApkRepository

class CreateCourseTalsaTroVM(
    koin: Koin
) : BaseViewModel<CreateCourseSearchState, SimpleApkInfo6>(CreateCourseSearchState()),
    ApkButtonActionListener {
    companion object : ViewModelFactory<CreateCourseTalsaTroVM, CreateCourseSearchState>() {
        override fun create(context: ViewModelContext, koin: Koin): CreateCourseTalsaTroVM {
            return CreateCourseTalsaTroVM(koin)
        }
    }

    private val repository by koin.inject<ApkRepository>()

    /**
     * Maps every state emission to its query, so the key exposed by getKeyFlow follows query, not
     * keyword.
     */
    private val keyFlow = stateFlow.map {
        it.query
    }
    override fun getKeyFlow(): Flow<String?> = keyFlow

    override suspend fun fetchPage(
        state: CreateCourseSearchState,
        request: PagingRequest<SimpleApkInfo6>
    ): Flow<PagingResult<SimpleApkInfo6>>? {
        // Gives null instead of a result flow whenever keyword is unset, for example before any
        // setQuery call.
        if (state.keyword == null) {
            return null
        }
        return repository.talsaTro(state.keyword, request)
    }

    override fun resetAndRefresh() {
        // Clears pagingData and keeps query and keyword before refresh() runs, so the refresh sees
        // an empty PagingData.
        setState {
            copy(query = query, pagingData = PagingData())
        }
        refresh()
    }

    /**
     * Keyword and query both change here, and fetchPage reads keyword, so a null query stops
     * further searches.
     */
    override fun setQuery(query: String?) {
        setState {
            copy(keyword = query, query = query)
        }
    }

    /**
     * Returns a state copy where only pagingData is replaced, matching the read in getPagingData
     * below.
     */
    override fun CreateCourseSearchState.withPagingData(pagingData: PagingData<SimpleApkInfo6>): CreateCourseSearchState {
        return copy(pagingData = pagingData)
    }

    override fun CreateCourseSearchState.getPagingData(): PagingData<SimpleApkInfo6> {
        return pagingData
    }

}
