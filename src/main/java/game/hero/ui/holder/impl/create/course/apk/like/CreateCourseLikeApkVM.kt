/*
 * Shows a paged list of apps from ApkRepository for a search query, with paging driven by the
 * BaseViewModel parent through loadPagingFlow and the two paging-data accessors. Typed text is
 * kept in searchText and only becomes the query when onRetry runs. onRetry also swaps in empty
 * PagingData before refreshing, so the next load starts from a blank list under the new query.
 */
package game.hero.ui.holder.impl.create.course.apk.like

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
import repository.ApkRepository

@JvmSuppressWildcards
class CreateCourseLikeApkVM(
    koin: Koin
) : BaseViewModel<CreateCourseLikeState, SimpleApkInfo6>(CreateCourseLikeState()),
    ApkButtonActionListener {

    companion object : ViewModelFactory<CreateCourseLikeApkVM, CreateCourseLikeState>() {
        /**
         * Builds the view model from the Koin container it is given.
         */
        override fun create(context: ViewModelContext, koin: Koin): CreateCourseLikeApkVM? {
            return CreateCourseLikeApkVM(koin)
        }
    }

    /**
     * koin.inject() is lazy, so the repository is resolved on its first use, not at construction.
     */
    private val apkRepository: ApkRepository by koin.inject()

    /**
     * Emits the typed text, not the committed query, so listeners see each edit before any search
     * runs.
     */
    override val searchTextFlow: Flow<String?> = stateFlow.map { it.searchText }

    override fun onRetry() {
        // The reset is queued before refresh() is called, so the reload is requested after the
        // query swap and the emptied paging data.
        setState(ResetLoadingReducer)
        refresh()
    }

    override fun onSearchTextChanged(text: String?) {
        // Only searchText changes here; query and results stay as they are until onRetry, so
        // typing alone never reloads.
        setState(SetSearchTextReducer(text))
    }

    // Applies the typed search text as the query and restarts paging.
    private object ResetLoadingReducer : (CreateCourseLikeState) -> CreateCourseLikeState {
        override fun invoke(state: CreateCourseLikeState): CreateCourseLikeState {
            return state.copy(
                query = state.searchText,
                pagingData = PagingData(),
            )
        }
    }

    private class SetSearchTextReducer(private val text: String?) : (CreateCourseLikeState) -> CreateCourseLikeState {
        override fun invoke(state: CreateCourseLikeState): CreateCourseLikeState {
            return state.copy(
                searchText = text,
            )
        }
    }

    override suspend fun loadPagingFlow(
        state: CreateCourseLikeState,
        param: PagingRequest<@JvmSuppressWildcards SimpleApkInfo6>
    ): Flow<PagingResult<@JvmSuppressWildcards SimpleApkInfo6>> {
        // Uses state.query, the committed text. For example, typing "chess" and then retrying
        // loads pages for "chess", while later edits are ignored until the next retry.
        return apkRepository.loadPaging(state.query, param)
    }

    override fun CreateCourseLikeState.getPagingData(): PagingData<@JvmSuppressWildcards SimpleApkInfo6> {
        return pagingData
    }

    override fun CreateCourseLikeState.withPagingData(
        pagingData: PagingData<@JvmSuppressWildcards SimpleApkInfo6>
    ): CreateCourseLikeState {
        return copy(pagingData = pagingData)
    }
}
