/*
 * Shows a paged list of local APK items that can be added to a group chat, using one view model
 * for the list and another for add and upload actions. onCreate subscribes to the action results:
 * each success narrows the list, each failure is shown through ErrorLogger, and the upload state
 * drives a loading popup. buildModels turns each item into a row whose button sends the item's
 * info and status to the action view model.
 */
package game.hero.ui.element.traditional.page.chat.group.files.plus.local

import android.os.Bundle
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.lxj.xpopup.XPopup
import app.groupfile.GroupFilePlusLocalItem
import personal.ErrorLogger
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.element.traditional.page.chat.group.files.plus.BaseChatGroupFilePlusListFrag
import game.hero.ui.element.traditional.page.chat.group.files.plus.rv.ChatGroupFilePlusApkModel
import game.hero.ui.holder.impl.chat.group.files.plus.local.GroupChatFilePlusLocalListVM
import nm.GroupChatFilePlusLocalUS
import nm.GroupChatFilePlusLocalVM
import ui.chat.search.GroupChatFilePlusListState
import paging.PagingData
import pkgname.PkgName

class GroupChatFilePlusLocalFrag :
    BaseChatGroupFilePlusListFrag<GroupChatFilePlusLocalListVM, GroupFilePlusLocalItem>() {

    override val viewModel: GroupChatFilePlusLocalListVM by fragmentViewModel()

    private val plusViewModel: GroupChatFilePlusLocalVM by fragmentViewModel()

    // Shown while an upload is in progress
    private val loadingPopup by lazy {
        XPopup.Builder(context)
            .asLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When plusAsync succeeds, its value is passed to filterByApkId on the list view model.
        plusViewModel.onAsync(GroupChatFilePlusLocalUS::plusAsync, uniqueOnly(),
            onFail = { ErrorLogger.showError(it, this@GroupChatFilePlusLocalFrag) }) {
            viewModel.filterByApkId(it.value)
        }
        // A successful upload yields a package name, which is wrapped in PkgName to filter the
        // list by that package.
        plusViewModel.onAsync(GroupChatFilePlusLocalUS::uploadAsync, uniqueOnly(),
            onFail = { ErrorLogger.showError(it, this@GroupChatFilePlusLocalFrag) }) {
            viewModel.filterByPackage(PkgName(it))
        }
        // This second subscription to uploadAsync uses its own "dialog" id so that it stays apart
        // from the one above. Loading shows the popup, while both Fail and Success dismiss it.
        plusViewModel.onEach(GroupChatFilePlusLocalUS::uploadAsync,
            uniqueOnly("dialog")) {
            if (it == Uninitialized) {
                // 刚初始化
            } else if (it is Loading<*>) {
                loadingPopup.show()
            } else if (it is Fail<*> || it is Success<*>) {
                loadingPopup.dismiss()
            }
        }
    }

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>,
                             uiState: GroupChatFilePlusListState<GroupFilePlusLocalItem>,
                             pagingData: PagingData<GroupFilePlusLocalItem>) {
        pagingData.items.forEach {
            // Rows are keyed by package name, so Epoxy can only tell rows apart when each package
            // appears once.
            resultList += ChatGroupFilePlusApkModel()
                .setKey(it.info.pkgName)
                .setLocalInfo(it.info)
                .setStatus(it.status)
                .setBtnClick { clickedModel, _, _, _ ->
                    plusViewModel.onFileStatusChanged(clickedModel.localInfo,
                        clickedModel.status)
                }
        }
        // Adds the paging status rows after all the item rows.
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }
}
