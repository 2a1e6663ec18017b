package game.hero.ui.holder.impl.chat.group.files.plus.local

import chatfile.ChatFileItem
import com.airbnb.mvrx.ViewModelContext
import game.hero.common.entity.value.apk.ApkId
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.impl.chat.group.files.plus.BaseGroupChatFilePlusVM
import game.hero.ui.holder.impl.chat.group.files.plus.ChatFilePlusState
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import source.LocalSource
import status.ItemStatus

class GroupChatFilePlusLocalListVM(
    koin: Koin,
    private val groupId: String
) : BaseGroupChatFilePlusVM<ChatFileItem>() {

    companion object : ViewModelFactory<GroupChatFilePlusLocalListVM, ChatFilePlusState<ChatFileItem>>() {

        override fun create(
            context: ViewModelContext,
            koin: Koin
        ): GroupChatFilePlusLocalListVM {
            // The view args must be the group id as a String; any other type makes this cast
            // throw.
            return GroupChatFilePlusLocalListVM(koin, context.args as String)
        }

    }

    private val localSource by koin.inject<LocalSource>()

    /**
     * 按包名标记条目状态
     */
    fun filterByPkgName(pkgName: String) {
        applyFilter { item ->
            item.info
                .pkgName == pkgName
        }
    }

    /**
     * 按id标记条目状态
     */
    fun filterByApkId(apkId: String) {
        // An invalid apkId marks nothing, even when an item carries that same id.
        applyFilter { item ->
            item.info
                .apkId == apkId && ApkId.isValid(apkId)
        }
    }

    // 统一的标记逻辑：匹配的条目更新状态，其余保持不变
    private fun applyFilter(predicate: (ChatFileItem) -> Boolean) {
        setState {
            val result = this.result
                .items
                .map { item ->
                    if (predicate(item)) {
                        // Matches become Sent and nothing is ever reset, so marks from earlier
                        // filter calls accumulate across calls.
                        item.copy(status = ItemStatus.Sent)
                    } else {
                        item
                    }
                }
            copy(result = this.result.withItems(result))
        }
    }

    override suspend fun loadItems(
        state: ChatFilePlusState<ChatFileItem>,
        param: PagingRequest<ChatFileItem>
    ): Flow<PagingResult<ChatFileItem>> {
        // The current search query from state is passed, so each page follows the active search
        // within this group.
        return localSource.loadFiles(param, groupId, state.query)
    }

}
