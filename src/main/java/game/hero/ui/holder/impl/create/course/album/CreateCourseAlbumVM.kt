/*
 * Paged view model for album items: loadPaging hands each request to the lazily resolved
 * repository, while the two overridden state extensions read and write the paging data held in
 * CreateCourseAlbumState.
 */
package game.hero.ui.holder.impl.create.course.album

import album.AlbumItem
import apk.ApkRepository
import com.airbnb.mvrx.f1_2
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult

class CreateCourseAlbumVM(koin: Koin) : BaseViewModel<CreateCourseAlbumState, AlbumItem>(CreateCourseAlbumState()) {

    // Resolved lazily from Koin's root scope.
    private val repository: ApkRepository by koin.I().h().let { scope ->
        lazy<ApkRepository>(x7.b_2.b()) { scope.p(ApkRepository::class, null, null) }
    }

    /**
     * The state argument is ignored; the request alone decides the page, and the repository's flow
     * is returned as is.
     */
    override suspend fun loadPaging(
        state: CreateCourseAlbumState,
        param: PagingRequest<AlbumItem>
    ): Flow<PagingResult<AlbumItem>> {
        return repository.loadAlbumPage(true, param)
    }


    override fun CreateCourseAlbumState.withPagingData(pagingData: PagingData<AlbumItem>): CreateCourseAlbumState {
        return this.withPagingData(pagingData)
    }

    override fun CreateCourseAlbumState.getPagingData(): PagingData<AlbumItem> {
        return pagingData
    }

    /**
     * The companion factory builds the view model from the supplied Koin alone.
     */
    companion object : ViewModelFactory<CreateCourseAlbumVM, CreateCourseAlbumState>() {
        override fun create(context: f1_2, koin: Koin): CreateCourseAlbumVM {
            return CreateCourseAlbumVM(koin)
        }
    }
}
