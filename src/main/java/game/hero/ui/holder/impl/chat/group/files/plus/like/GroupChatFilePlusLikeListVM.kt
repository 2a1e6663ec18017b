/*
 * Backs a paged list of liked apks that can be added to a group's files, filtered by the group id
 * given at construction and the state's keyword. Paging calls loadData for each page, and loadData
 * hands the request to FileService. removeApk rewrites only the list already held in state, so no
 * new request is made. The companion factory builds the view model from Koin and the context's c()
 * value.
 */
package game.hero.ui.holder.impl.chat.group.files.plus.like

import com.airbnb.mvrx.f1_2
import config.ApkItemConfig
import game.hero.common.entity.value.apk.ApkId
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.impl.chat.group.files.plus.BaseGroupChatFilePlusVM
import game.hero.ui.holder.impl.chat.group.files.plus.ChatFilePlusState
import kotlinx.coroutines.flow.Flow
import model.ApkItemModel
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import service.FileService

class GroupChatFilePlusLikeListVM(koin: Koin, private val groupId: String) :
    BaseGroupChatFilePlusVM<ApkItemModel>() {
    private val fileService: FileService by koin.inject()

    // Updates the status of the item whose id matches; other items stay as they are.
    fun removeApk(apkId: ApkId) {
        setState {
            copy(
                pagingData = pagingData.updateList(
                    pagingData.list.map {
                        // takeUnless keeps an item whose id differs and gives null for a match, so
                        // the match becomes a copy with status ADDED; every item sharing that id
                        // is changed.
                        it.takeUnless { it.apk.id == apkId }
                            ?: it.copy(status = ApkItemConfig.Status.ADDED)
                    }
                )
            )
        }
    }

    override suspend fun loadData(
        state: ChatFilePlusState<ApkItemModel>,
        param: PagingRequest<ApkItemModel>
    ): Flow<PagingResult<ApkItemModel>> {
        return fileService.getLikeApkList(param, groupId, state.keyword)
    }

    companion object : ViewModelFactory<GroupChatFilePlusLikeListVM, ChatFilePlusState<ApkItemModel>>() {
        override fun create(context: f1_2, koin: Koin): GroupChatFilePlusLikeListVM {
            // c() must hold the group id as a String, or this cast throws ClassCastException.
            return GroupChatFilePlusLikeListVM(koin, context.c() as String)
        }
    }
}
