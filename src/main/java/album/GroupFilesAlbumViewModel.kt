/*
 * Serves paged album search results for one group, with the group id taken from the view-model
 * args. fetchPage passes the request's paging parameters, the group id and the state's current
 * search words to the repository. It then maps each emitted page to a result sized by the
 * request's pageSize. removeAlbum rewrites the already loaded list inside state and leaves paging
 * progress alone.
 */
package album

import kotlinx.coroutines.flow.map
import paging.PagingRequest
import paging.PagingResult
import paging.toParam
import paging.toResult
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import groupfile.GroupFilePlusAlbumItem
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import pd.PostsRepository
import ui.chat.search.GroupChatFilePlusListState
import ui.chat.search.SearchViewModel
import ui.state.LoadState

class GroupFilesAlbumViewModel(koin: Koin, private val groupId: String) :
    SearchViewModel<GroupFilePlusAlbumItem>() {
    companion object GroupFilesAlbumFactory :
        ViewModelFactoryBase<GroupFilesAlbumViewModel, GroupChatFilePlusListState<GroupFilePlusAlbumItem>>() {
        override fun create(context: ViewModelContext, koin: Koin): GroupFilesAlbumViewModel {
            return GroupFilesAlbumViewModel(koin, context.args as String)
        }
    }

    private val albumRepository: PostsRepository by koin.inject()

    // Resets the status of the item whose album id matches.
    fun removeAlbum(albumId: String) {
        setState {
            // Every item whose id matches is reset, not only the first; if no item matches, the
            // new list holds the same items.
            val newList = pagingData.list.map {
                if (it.info.id == albumId) {
                    it.copy(status = LoadState.IdleState)
                } else it
            }
            copy(pagingData = pagingData.withList(newList))
        }
    }

    override suspend fun fetchPage(
        state: GroupChatFilePlusListState<GroupFilePlusAlbumItem>,
        param: PagingRequest<GroupFilePlusAlbumItem>
    ): Flow<PagingResult<GroupFilePlusAlbumItem>> {
        return albumRepository.getPagedAlbumSearch(param.toParam(), groupId, state.searchWords).map { it.toResult(param.pageSize) }
    }
}
