/*
 * Loads collected albums page by page into TelroToCollectUS state: fetchPage passes each page
 * request to UserRepository, and the two extension overrides let the base view model write and
 * read the paging data.
 */
package game.hero.ui.holder.impl.personal.album

import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import album.AlbumItem
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import paging.PagingData
import repository.UserRepository
import telroto.TelroToCollectUS

class TelroToCollectVM(koin: Koin) : BaseViewModel<TelroToCollectUS, AlbumItem>(TelroToCollectUS()) {

    /**
     * Resolved lazily from Koin on first access.
     */
    private val repository by koin.inject<UserRepository>()

    /**
     * Ignores the current state; only the request picks the page.
     */
    override suspend fun fetchPage(state: TelroToCollectUS, param: PagingRequest<AlbumItem>): Flow<PagingResult<AlbumItem>> =
        repository.getCollectedAlbums(param)

    override fun TelroToCollectUS.withPagingData(pagingData: PagingData<AlbumItem>): TelroToCollectUS {
        return copy(pagingData = pagingData)
    }

    override fun TelroToCollectUS.getPagingData(): PagingData<AlbumItem> {
        return pagingData
    }

    companion object : ViewModelFactory<TelroToCollectVM, TelroToCollectUS>() {
        override fun create(context: ViewModelContext, koin: Koin): TelroToCollectVM? {
            // Never returns null, despite the nullable signature.
            return TelroToCollectVM(koin)
        }
    }
}
