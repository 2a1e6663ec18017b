/*
 * Pages album items for one user into TelroToUS state. The base view model calls fetchPage with a
 * paging request, and this class hands that request to UserRepository. The two extension functions
 * let the base class write the returned paging data into state and read it back.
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
import telroto.TelroToUS

class TelroToVM(
    private val userId: String?,
    koin: Koin,
) : BaseViewModel<TelroToUS, AlbumItem>(TelroToUS()) {
    companion object Companion : ViewModelFactory<TelroToVM, TelroToUS>() {
        override fun create(context: ViewModelContext, koin: Koin): TelroToVM? {
            // If args is not a String this cast throws. Missing args gives a null userId, which is
            // passed to the repository unchanged.
            val userId = context.args as String?
            return TelroToVM(userId, koin)
        }
    }

    /**
     * Koin's inject resolves lazily, so the lookup happens on the first fetchPage call.
     */
    private val repository by koin.inject<UserRepository>()

    override suspend fun fetchPage(
        state: TelroToUS,
        request: PagingRequest<AlbumItem>
    ): Flow<PagingResult<AlbumItem>> {
        return repository.loadUserAlbums(userId, request)
    }

    override fun TelroToUS.withPagingData(
        pagingData: PagingData<AlbumItem>
    ): TelroToUS = copy(pagingData = pagingData)

    override fun TelroToUS.getPagingData(): PagingData<AlbumItem> = pagingData
}
