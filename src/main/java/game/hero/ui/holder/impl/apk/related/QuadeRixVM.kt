/*
 * Serves a paged list of items related to one target, taken from the download service. The paging
 * data lives in the paging field of QuadeRixState, which getPagingData reads and withPagingData
 * replaces. fetchPage chooses a page source from the args' type and target id. The Factory builds
 * the view model from the args value held by the view model context.
 */
package game.hero.ui.holder.impl.apk.related

import paging.PagingRequest
import paging.PagingResult

import com.airbnb.mvrx.ViewModelContext

import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel

import kotlinx.coroutines.flow.Flow

import paging.PagingData

import org.koin.core.Koin

import model.ApkRelatedItem

import apkrepo.ApkDloadService

class QuadeRixVM(
        koin: Koin,
        args: QuadeRixArgs
) : BaseViewModel<QuadeRixState, ApkRelatedItem>(QuadeRixState()) {

    private val args: QuadeRixArgs
    /**
     * Lazy, so the service is looked up through Koin only when getRepository first reads its
     * value.
     */
    private val repository: Lazy<ApkDloadService>

    init {
        this.args = args
        repository = koin.inject()
    }

    private fun getRepository(): ApkDloadService {
        return repository.value
    }

    override fun QuadeRixState.getPagingData(): PagingData<ApkRelatedItem> {
        return paging
    }

    // Only albums have a related list; media yields no source.
    override suspend fun fetchPage(state: QuadeRixState, request: PagingRequest<ApkRelatedItem>): Flow<PagingResult<ApkRelatedItem>>?
            = when (args.type) {
        // The target id picks which album's items are requested, and the request describes the
        // page wanted.
        QuadeRixType.Album -> getRepository().getAlbumApks(request, args.targetId)
        QuadeRixType.Media -> null
    }

    /**
     * Positional copy, so paging must remain the first constructor parameter of QuadeRixState.
     */
    override fun QuadeRixState.withPagingData(paging: PagingData<ApkRelatedItem>): QuadeRixState = copy(paging)

    companion object Factory : ViewModelFactory<QuadeRixVM, QuadeRixState>() {
        // Every call builds a new view model, using the given Koin instance for the service.
        override fun create(context: ViewModelContext, koin: Koin): QuadeRixVM? {
            // The cast throws ClassCastException if the value is not QuadeRixArgs.
            return QuadeRixVM(koin, context.c() as QuadeRixArgs)
        }
    }

}
