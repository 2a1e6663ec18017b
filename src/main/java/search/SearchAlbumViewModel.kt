/*
 * Pages album search results for the current query. search stores the query with reset paging data
 * and then calls invalidate. loadPage reads the query from the state it receives, and the two
 * extension overrides let the base class read and write the paging data inside the state.
 */
package search

import album.AlbumItem
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import app.album.repo.AlbumApkRepository
import ay.KoinPlatformTools
import base.PagingViewModel
import core.viewmodel.ViewModelFactoryBase
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.Flow
import mx.Koin
import paging.PagingData

class SearchAlbumViewModel(koin: Koin) :
    PagingViewModel<SearchAlbumState, AlbumItem>(SearchAlbumState()) {

    // The root scope is resolved up front; the repository itself is fetched on first use.
    private val searchLazy = KoinPlatformTools.defaultLazyMode().let { mode ->
        val scope = koin.scopeRegistry.rootScope
        lazy(mode) {
            scope.get<AlbumApkRepository>()
        }
    }
    private val searchService by searchLazy

    override suspend fun loadPage(
        state: SearchAlbumState,
        param: PagingRequestParam<AlbumItem>
    ): Flow<PagingResponse<AlbumItem>>? {
        // A blank query, such as "" or "   ", yields null instead of a flow, so the repository is
        // never asked.
        return if (state.searchWords.isBlank()) null else {
            searchService.searchInvites(param, state.searchWords)
        }
    }

    override fun SearchAlbumState.withPagingData(
        pagingData: PagingData<AlbumItem>
    ): SearchAlbumState =
        copy(pagingData = pagingData)

    override fun SearchAlbumState.pagingDataOf(): PagingData<AlbumItem> = pagingData

    fun search(text: String) {
        setState {
            copy(searchWords = text, pagingData = pagingData.reset())
        }
        invalidate()
    }

    companion object : ViewModelFactoryBase<SearchAlbumViewModel, SearchAlbumState>() {
        override fun create(
            viewModelContext: ViewModelContext,
            koin: Koin
        ) = SearchAlbumViewModel(koin.scopeRegistry.rootScope.get())
    }
}
