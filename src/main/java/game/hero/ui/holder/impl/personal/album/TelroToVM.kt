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

class TelroToVM(
    private val userId: String?,
    koin: Koin,
) : BaseViewModel<TelroToState, AlbumItem>(TelroToState()) {
    companion object Companion : ViewModelFactory<TelroToVM, TelroToState>() {
        override fun create(context: ViewModelContext, koin: Koin): TelroToVM? {
            // The cast admits null; any other non-String argument throws ClassCastException here.
            val userId = context.c() as String?
            return TelroToVM(userId, koin)
        }
    }

    /**
     * Resolved lazily through Koin, so the lookup happens on the first fetchPage call.
     */
    private val repository by koin.inject<AlbumRepository>()

    override suspend fun fetchPage(
        state: TelroToState,
        request: PagingRequest<AlbumItem>
    ): Flow<PagingResult<AlbumItem>> {
        // A null userId is passed to the repository unchanged.
        return repository.loadPage(userId, request)
    }

    /**
     * Must stay paired with getPagingData so the paging data written here is the data read back.
     */
    override fun TelroToState.withPagingData(
        pagingData: PagingData<AlbumItem>
    ): TelroToState = copy(pagingData = pagingData)

    override fun TelroToState.getPagingData(): PagingData<AlbumItem> = pagingData
}
