/*
 * Backs a searchable, paged list of local items inside one group and lets callers mark items in
 * it. The companion factory builds it with the group id taken from the view model context's
 * arguments. Each page comes from the repository for that group and the current search words. Both
 * filter methods hand a match rule to one shared `setState` reducer, which rewrites the loaded
 * items in place.
 */
package game.hero.ui.holder.impl.chat.group.files.plus.local

import app.groupfile.GroupFilePlusLocalItem
import com.airbnb.mvrx.ViewModelContext
import game.hero.common.entity.value.apk.ApkId
import game.hero.ui.holder.base.factory.ViewModelFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import paging.toParam
import paging.toResult
import pd.PostsRepository
import pkgname.PkgName
import ui.chat.search.GroupChatFilePlusListState
import ui.chat.search.SearchViewModel
import ui.state.LoadState

class GroupChatFilePlusLocalListVM(
    koin: Koin,
    private val groupId: String
) : SearchViewModel<GroupFilePlusLocalItem>() {

    companion object : ViewModelFactory<GroupChatFilePlusLocalListVM, GroupChatFilePlusListState<GroupFilePlusLocalItem>>() {

        override fun create(
            context: ViewModelContext,
            koin: Koin
        ): GroupChatFilePlusLocalListVM {
            // The arguments are cast straight to `String`, so any other argument type fails with a
            // `ClassCastException` when the view model is created.
            return GroupChatFilePlusLocalListVM(koin, context.args as String)
        }

    }

    /**
     * The repository is resolved lazily from the given Koin container, the first time `fetchPage`
     * reads it.
     */
    private val localSource by koin.inject<PostsRepository>()

    /**
     * 按包名标记条目状态
     */
    fun filterByPackage(pkgName: PkgName) {
        applyFilter { item ->
            item.info
                .pkgName == pkgName.value
        }
    }

    /**
     * 按id标记条目状态
     */
    fun filterByApkId(apkId: String) {
        // Because `ApkId.isValid` looks only at the argument, an invalid id leaves every item
        // unchanged.
        applyFilter { item ->
            item.info
                .apkId == apkId && ApkId.isValid(apkId)
        }
    }

    // 统一的标记逻辑：匹配的条目更新状态，其余保持不变
    private fun applyFilter(predicate: (GroupFilePlusLocalItem) -> Boolean) {
        setState {
            val result = this.pagingData
                .items
                .map { item ->
                    if (predicate(item)) {
                        // Matches become added (Idle) and nothing is ever reset, so marks from earlier
                        // filter calls accumulate across calls.
                        item.copy(status = LoadState.IdleState)
                    } else {
                        item
                    }
                }
            // Only `pagingData` is replaced, so the rest of the state, such as the search words,
            // carries over.
            copy(pagingData = this.pagingData.withItems(result))
        }
    }

    /**
     * Each emission of the repository flow is turned into a `PagingResult` using the request's
     * page size.
     */
    override suspend fun fetchPage(
        state: GroupChatFilePlusListState<GroupFilePlusLocalItem>,
        param: PagingRequest<GroupFilePlusLocalItem>
    ): Flow<PagingResult<GroupFilePlusLocalItem>> {
        // The current search words from state are passed, so each page follows the active search
        // within this group.
        return localSource.getPagedTopicSearch(param.toParam(), groupId, state.searchWords).map { it.toResult(param.pageSize) }
    }

}
