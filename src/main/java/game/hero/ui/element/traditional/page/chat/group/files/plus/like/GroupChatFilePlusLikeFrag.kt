/*
 * Shows a paged list of liked apks, each row with a button that asks a second view model to add
 * that apk to the group. When the add succeeds, the list view model resets that apk's row state;
 * when it fails, the error is shown. Both view models are scoped to this fragment.
 */
package game.hero.ui.element.traditional.page.chat.group.files.plus.like

import android.os.Bundle
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import groupfile.GroupFilePlusLike
import game.hero.common.entity.value.apk.ApkId
import personal.ErrorLogger
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.element.traditional.page.chat.group.files.plus.BaseChatGroupFilePlusListFrag
import game.hero.ui.element.traditional.page.chat.group.files.plus.rv.ChatGroupFilePlusApkModel
import paging.PagingData
import ui.chat.search.GroupChatFilePlusListState
import ui.chat.search.GroupChatFilePlusState
import mm.PlusLikeViewModel
import mm.PlusToGroupViewModel

class GroupChatFilePlusLikeFrag :
    BaseChatGroupFilePlusListFrag<PlusLikeViewModel, GroupFilePlusLike>() {

    override val viewModel: PlusLikeViewModel by fragmentViewModel()
    private val plusViewModel: PlusToGroupViewModel by fragmentViewModel()

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: GroupChatFilePlusListState<GroupFilePlusLike>,
        pagingData: PagingData<GroupFilePlusLike>
    ) {
        for (item in pagingData.items) {
            resultList.add(
                ChatGroupFilePlusApkModel()
                    .setKey(item.apkInfo.id.value)
                    .setApkInfo(item.apkInfo)
                    .setStatus(item.status)
                    .setBtnClick { model, parentView, clickedView, position ->
                        plusViewModel.plusToGroup(model.apkInfo.id)
                    }
            )
        }

        // Added after every item row, so the paging status comes last.
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Once an apk has been added, refresh its entry in the list
        plusViewModel.onAsync(
            GroupChatFilePlusState<ApkId>::plusAsync,
            uniqueOnly(),
            onFail = {
                ErrorLogger.showError(it, this@GroupChatFilePlusLikeFrag)
            }
        ) {
            // The value here is the ApkId of the apk that was added.
            viewModel.resetApkState(it)
        }
    }

}
