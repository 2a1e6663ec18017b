/*
 * Supplies the album list's paging to BaseViewModel. fetchPage passes each paging request straight
 * to AlbumService.albumList. The two state hooks store and read PagingData in AlbumState through
 * copy, so each state stays immutable.
 */
package game.hero.ui.holder.impl.index.album

import albumrepo.AlbumService
import com.airbnb.mvrx.f1_2
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import listitem.AlbumItem
import org.koin.core.Koin
import org.koin.core.scope.Scope
import paging.PagingRequest
import paging.PagingResult
import paging.PagingData
import x7.b_2

/**
 *专辑
 */
class IndexAlbumVM(koin: Koin) : BaseViewModel<AlbumState, AlbumItem>(AlbumState()) {

    private val scope: Scope = koin.I().h()
    /**
     * Resolved on first access, not at construction, so building the view model does not look up
     * the service.
     */
    private val service: AlbumService by lazy(b_2.a_4.b()) { scope.p(AlbumService::class, null, null) }

    override suspend fun fetchPage(state: AlbumState, param: PagingRequest<AlbumItem>): Flow<PagingResult<AlbumItem>> {
        return service.albumList(param)
    }

    /**
     * Returns a new state with only pagingData replaced; the state passed in is left unchanged.
     */
    override fun WithPagingData(state: AlbumState, pagingData: PagingData<AlbumItem>): AlbumState {
        return state.copy(pagingData = pagingData)
    }

    override fun getPagingData(state: AlbumState): PagingData<AlbumItem> {
        return state.pagingData
    }

    companion object Factory : ViewModelFactory<IndexAlbumVM, AlbumState>() {
        /**
         * The context is not used; each call builds a new view model from koin alone.
         */
        override fun create(context: f1_2, koin: Koin): IndexAlbumVM {
            return IndexAlbumVM(koin)
        }
    }
}
