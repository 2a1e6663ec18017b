/*
 * Shows the current user's liked items as a paged list fetched from likeRepository, with the
 * paging loop in BaseViewModel calling fetchPage and storing results through withPagingData.
 * Like-button changes from elsewhere arrive through setLikeStatus and patch one item's button in
 * state. cancelLike runs an async request on accountStore and removes the item locally once that
 * request succeeds.
 */
package game.hero.ui.holder.impl.personal.like

import com.airbnb.mvrx.ViewModelContext

import paging.PagingRequest
import paging.PagingResult
import d3.TaskStatus
import game.hero.data.entity.ButtonStatus
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.status.ButtonStatusListener
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import paging.PagingData
import org.koin.core.Koin
import u3.ApkDloadService
import u4.AlbumRepository

/**
 * Takes only Koin, so the liked list is not tied to a user id passed in here.
 */
class HomePersonLikeVM(koin: Koin) :
    BaseViewModel<HomePersonLikeState, TaskStatus>(HomePersonLikeState()), ButtonStatusListener {

    /**
     * Both services are resolved lazily from Koin on first use, not at construction.
     */
    private val accountStore: ApkDloadService by koin.inject()
    private val likeRepository: AlbumRepository by koin.inject()

    override fun HomePersonLikeState.withPagingData(pagingData: PagingData<TaskStatus>) =
        updatePagingData(pagingData)

    override suspend fun fetchPage(
        state: HomePersonLikeState,
        param: PagingRequest<TaskStatus>
    ): Flow<PagingResult<TaskStatus>> {
        return likeRepository.requestLikePaging(param)
    }

    override fun setLikeStatus(apkId: String, btnStatus: ButtonStatus) {
        // Changes only the button status of the matching item, so the list is not reloaded.
        setState { updateBtnStatus(apkId, btnStatus) }
    }

    override fun HomePersonLikeState.readPagingData(): PagingData<TaskStatus> = pagingData

    // Sends the unlike request and drops the apk from the state once it succeeds.
    fun cancelLike(apkId: String) {
        // The request's progress is written to cancelLikeAsync, and the item is removed only in
        // the success lambda.
        loadData(
            HomePersonLikeState::cancelLikeAsync,
            { copy(cancelLikeAsync = it) },
            { removeLike(apkId) }
        ) { accountStore.updateLike(apkId, true) }
    }

    companion object Companion : ViewModelFactory<HomePersonLikeVM, HomePersonLikeState>() {
        /**
         * Ignores the context and never returns null, despite the nullable return type.
         */
        override fun create(context: ViewModelContext, koin: Koin): HomePersonLikeVM? =
            HomePersonLikeVM(koin)
    }
}
