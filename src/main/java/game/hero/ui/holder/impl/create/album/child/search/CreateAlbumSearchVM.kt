/*
 * Drives a paged APK search. Typed text is stored in input, and resetAndLoadData commits it to
 * query, clears the loaded pages and calls refresh. fetchPage then requests pages for that
 * committed query from the injected ApkDloadService, while getPagingData and withPagingData let
 * the base class read and replace the pages kept in SearchState.
 */
package game.hero.ui.holder.impl.create.album.child.search

import apkrepo.ApkDloadService
import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.common.ApkButtonActionListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import paging.PagingData

class CreateAlbumSearchVM(koin: Koin) : BaseViewModel<SearchState, SearchApkInfo>(SearchState()),
    ApkButtonActionListener {
    companion object Factory : ViewModelFactory<CreateAlbumSearchVM, SearchState>() {
        override fun create(context: ViewModelContext, koin: Koin): CreateAlbumSearchVM? =
            CreateAlbumSearchVM(koin)

    }

    /**
     * Resolved lazily from the Koin instance given to the constructor.
     */
    private val repository: ApkDloadService by koin.inject()

    override fun resetAndLoadData() {
        // Keep the query but drop the pages loaded so far before reloading
        setState {
            copy(query = input, pagingData = PagingData())
        }

        refresh()
    }


    override fun onQueryChanged(query: String?) {
        setState {
            copy(input = query)
        }
    }

    override suspend fun fetchPage(
        state: SearchState,
        param: PagingRequest<SearchApkInfo>
    ): Flow<PagingResult<SearchApkInfo>>? {
        // With no committed query there is nothing to search, so null is returned instead of a
        // flow.
        return state.query?.let { repository.searchApks(param, it, null, null) }
    }

    /**
     * Follows the committed query rather than the raw input, so typing alone does not change it.
     */
    override val queryFlow: Flow<String?> = stateFlow.map { state -> state.query }

    override fun SearchState.getPagingData(): PagingData<SearchApkInfo> = pagingData
    override fun SearchState.withPagingData(
        pagingData: PagingData<SearchApkInfo>
    ): SearchState {
        return copy(pagingData = pagingData)
    }

}
