/*
 * Serves paged search results over one group's files and lets callers reset chosen items to the
 * idle state. selectFiles passes the paging request, the group id and the current search words to
 * PostsRepository.getPagedTopicSearch. Both filter methods go through applyFilter, which rewrites
 * the item list held in the paging state. The companion factory builds the model from the group
 * id.
 */
package nm

import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import app.groupfile.GroupFilePlusLocalItem
import core.viewmodel.ViewModelFactoryBase
import game.hero.common.entity.value.apk.ApkId
import h1.r0_2
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import pd.PostsRepository
import ui.chat.search.GroupChatFilePlusListState
import ui.chat.search.SearchViewModel
import ui.state.LoadState

class ApkFilterViewModel(koin: Koin,private val groupId:String): SearchViewModel<GroupFilePlusLocalItem>() {
    private val plusService: PostsRepository by koin.inject()
    override suspend fun selectFiles(
        state: GroupChatFilePlusListState<GroupFilePlusLocalItem>,
        param: PagingRequestParam<GroupFilePlusLocalItem>
    ): Flow<PagingResponse<GroupFilePlusLocalItem>> = plusService.getPagedTopicSearch(param,groupId,state.searchWords)


    // Items matching the predicate are reset to the idle state
    private fun applyFilter(predicate: (GroupFilePlusLocalItem) -> Boolean) = setState {
        // The map keeps the list's order and size, and items that fail the predicate are returned
        // unchanged.
        val newList = pagingData.list.map { item ->
            if (predicate(item)) item.copy(status = LoadState.IdleState) else item
        }
        copy(pagingData = pagingData.withList(newList))
    }

    fun filterByPackage(pkgName: String) = applyFilter { it.info.pkgName==pkgName  }
    /**
     * An item matches only if its apkId equals the argument and the argument passes ApkId.isValid,
     * so an invalid id resets nothing.
     */
    fun filterByApkId(apkId: String) = applyFilter { it.info.apkId==apkId&& ApkId.isValid(apkId)  }
    companion object : ViewModelFactoryBase<ApkFilterViewModel, GroupChatFilePlusListState<GroupFilePlusLocalItem>>(){
        override fun create(context: r0_2,koin:Koin): ApkFilterViewModel {
            // The value from a() is cast to String and becomes the group id; any other type throws
            // ClassCastException.
            return ApkFilterViewModel(koin, context.a() as String)
        }
    }
}
