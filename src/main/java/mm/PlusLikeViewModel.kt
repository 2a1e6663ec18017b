/*
 * Loads paged search results of group files for one group and can reset the load status of
 * individual entries. fetchPage sends the repository the paging request, the group id fixed at
 * construction and the search words held in the current state, then converts each emitted response
 * into a paging result. resetApkState rewrites the list inside the current paging data through
 * setState. The companion factory builds the view model, taking the group id from the Mavericks
 * view model arguments.
 */
package mm

import ui.state.LoadState
import game.hero.common.entity.value.apk.ApkId
import groupfile.GroupFilePlusLike
import com.airbnb.mvrx.ViewModelContext
import ui.chat.search.GroupChatFilePlusListState
import ui.chat.search.SearchViewModel
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import kotlinx.coroutines.flow.map
import paging.PagingRequest
import paging.PagingResult
import paging.toParam
import paging.toResult
import pd.PostsRepository
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import core.viewmodel.ViewModelFactoryBase

class PlusLikeViewModel constructor(
    koin: Koin,
    private val groupId: String
) : SearchViewModel<GroupFilePlusLike>() {

    /**
     * Resolved lazily from the Koin container the first time it is used, not at construction.
     */
    private val repository: PostsRepository by koin.inject()

    override suspend fun fetchPage(
        state: GroupChatFilePlusListState<GroupFilePlusLike>,
        requestParam: PagingRequest<GroupFilePlusLike>
    ): Flow<PagingResult<GroupFilePlusLike>> {
        return repository.getPagedPostsSearch(requestParam.toParam(), groupId, state.searchWords).map { it.toResult(requestParam.pageSize) }
    }

    /**
     * 将与 [apkId] 对应的条目的加载状态重置为空闲
     */
    fun resetApkState(apkId: ApkId) {
        setState {
            copy(
                pagingData = pagingData.withList(pagingData.list.map {
                    // Every entry whose apk id matches is reset, not only the first; all other
                    // entries keep the same instance.
                    if (it.apkInfo.id != apkId) {
                        it
                    } else {
                        it.copy(status = LoadState.IdleState)
                    }
                })
            )
        }
    }

    companion object :
        ViewModelFactoryBase<PlusLikeViewModel, GroupChatFilePlusListState<GroupFilePlusLike>>() {

        override fun create(
            context: ViewModelContext,
            koin: Koin
        ): PlusLikeViewModel {
            // context.args must be the group id as a String; any other argument type makes this
            // cast throw a ClassCastException.
            return PlusLikeViewModel(koin, context.args as String)
        }
    }
}
