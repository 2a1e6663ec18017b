/*
 * Loads pages of like records from UserRepository for a paged list. BasePagingVM calls loadPage
 * with each page request and uses the two state extensions to read and store the PagingData in
 * CreateAlbumLikeState. The companion factory builds instances from a Koin container.
 */
package game.hero.ui.holder.impl.create.album.child.like

import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BasePagingVM
import kotlinx.coroutines.flow.Flow
import userlike.UserLikeRecord as TaskStatus
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import paging.PagingData
import repository.UserRepository

class CreateAlbumLikeVM(koin: Koin) :
    BasePagingVM<CreateAlbumLikeState, TaskStatus>(initialState = CreateAlbumLikeState()) {
    /**
     * Resolved from the given Koin container on first access.
     */
    private val likeRepository: UserRepository by koin.inject()


    override suspend fun loadPage(
        state: CreateAlbumLikeState,
        param: PagingRequest<TaskStatus>
    ): Flow<PagingResult<TaskStatus>>? {
        // The request is passed on unchanged; the state argument is not used.
        return likeRepository.loadLikes(param)
    }

    companion object : ViewModelFactory<CreateAlbumLikeVM, CreateAlbumLikeState>() {
        /**
         * The view model context is not used; only the Koin container is needed.
         */
        override fun create(context: ViewModelContext, koin: Koin): CreateAlbumLikeVM? {
            return CreateAlbumLikeVM(koin)
        }
    }

    /**
     * copy replaces only pagingData and keeps every other state field.
     */
    override fun CreateAlbumLikeState.withPagingData(pagingData: PagingData<TaskStatus>) =
        copy(pagingData = pagingData)

    override fun CreateAlbumLikeState.getPagingData() = pagingData
}
