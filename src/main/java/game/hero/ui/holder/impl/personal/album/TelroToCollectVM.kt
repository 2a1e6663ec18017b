package game.hero.ui.holder.impl.personal.album

import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import model.AlbumItem
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import paging.PagingData
import repository.AlbumRepository

class TelroToCollectVM(koin: Koin) : BaseViewModel<TelroToCollectState, AlbumItem>(TelroToCollectState()) {

    /**
     * Resolved lazily by Koin on first access, so the repository is looked up when the first page
     * is fetched, not at construction.
     */
    private val repository by koin.inject<AlbumRepository>()

    /**
     * The state is unused; only the request decides which page is fetched.
     */
    override suspend fun fetchPage(state: TelroToCollectState, param: PagingRequest<AlbumItem>): Flow<PagingResult<AlbumItem>> =
        repository.getCollectedAlbums(param)

    /**
     * Must write the same field that getPages reads, or paging state is lost between loads.
     */
    override fun TelroToCollectState.reducePagingData(pagingData: PagingData<AlbumItem>): TelroToCollectState {
        return copy(pagingData = pagingData)
    }

    override fun TelroToCollectState.getPages(): PagingData<AlbumItem> {
        return pagingData
    }

    companion object : ViewModelFactory<TelroToCollectVM, TelroToCollectState>() {
        override fun create(context: ViewModelContext, koin: Koin): TelroToCollectVM? {
            return TelroToCollectVM(koin)
        }
    }
}
