package album

import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import groupfile.GroupFilePlusAlbumItem
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import pd.PostsRepository
import ui.chat.search.GroupChatFilePlusListState
import ui.chat.search.SearchViewModel
import ui.state.LoadState

/**
 * The group id is fixed per instance and scopes every page request.
 */
class GroupFilesAlbumViewModel(koin: Koin, private val groupId: String) :
    SearchViewModel<GroupFilePlusAlbumItem>() {
    companion object GroupFilesAlbumFactory :
        ViewModelFactoryBase<GroupFilesAlbumViewModel, GroupChatFilePlusListState<GroupFilePlusAlbumItem>>() {
        override fun create(context: ViewModelContext, koin: Koin): GroupFilesAlbumViewModel {
            // Args must be a String; any other type throws ClassCastException here.
            return GroupFilesAlbumViewModel(koin, context.args as String)
        }
    }

    private val albumRepository: PostsRepository by koin.inject()

    // Resets the status of the item whose album id matches.
    fun removeAlbum(albumId: String) {
        setState {
            // Every item with a matching album id is reset, not only the first; with no match
            // every item stays as it was.
            val newList = pagingData.list.map {
                if (it.info.albumId == albumId) {
                    it.copy(status = LoadState.IdleState)
                } else it
            }
            copy(pagingData = pagingData.copy(list = newList))
        }
    }

    override suspend fun loadPage(
        state: GroupChatFilePlusListState<GroupFilePlusAlbumItem>,
        param: PagingRequestParam<GroupFilePlusAlbumItem>
    ): Flow<PagingResponse<GroupFilePlusAlbumItem>> {
        // Search words are read from the state passed in, so each page uses the words current when
        // it loads.
        return albumRepository.getPagedAlbumSearch(param, groupId, state.searchWords)
    }
}
