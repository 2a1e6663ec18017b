/*
 * Shows a paged list of albums that can be added to a group chat's files. Tapping an item's button
 * asks a second view model to add that album. When that request succeeds, the list view model
 * removes the album, and failures are shown through ErrorLogger.
 */
package game.hero.ui.element.traditional.page.chat.group.files.plus.album

import android.os.Bundle
import android.view.View
import personal.ErrorLogger
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.element.traditional.page.chat.group.files.plus.BaseChatGroupFilePlusListFrag
import game.hero.ui.element.traditional.page.chat.group.files.plus.rv.ChatGroupFilePlusAlbumModel
import game.hero.ui.element.traditional.page.chat.group.files.plus.rv.RvItemChatGroupFilePlusAlbum
import groupfile.GroupFilePlusAlbumItem
import paging.PagingData
import ui.chat.search.GroupChatFilePlusListState
import ui.chat.search.GroupChatFilePlusState
import app.ui.time.PeriodData
import album.GroupChatFilePlusViewModel
import album.GroupFilesAlbumViewModel

class GroupChatFilePlusAlbumFrag : BaseChatGroupFilePlusListFrag<GroupFilesAlbumViewModel, GroupFilePlusAlbumItem>() {

    override val viewModel: GroupFilesAlbumViewModel by fragmentViewModel()

    /**
     * Scoped to this fragment like viewModel; it holds the add request whose result onCreate
     * watches.
     */
    private val plusViewModel: GroupChatFilePlusViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // uniqueOnly delivers each plusAsync result once, so a re-subscription does not remove an
        // album or show an error a second time. The success value is a String passed straight to
        // removeAlbum.
        super.onCreate(savedInstanceState)
        // Once an album has been added, drop it from the list.
        plusViewModel.onAsync(
            GroupChatFilePlusState<String>::plusAsync,
            uniqueOnly(),
            { e ->
                ErrorLogger.showError(e, this@GroupChatFilePlusAlbumFrag)
            },
            { s: String ->
                viewModel.removeAlbum(s)
            }
        )
    }

    /**
     * Builds one album model per loaded item, in paging order, then adds the paging status models.
     */
    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: GroupChatFilePlusListState<GroupFilePlusAlbumItem>,
        pagingData: PagingData<GroupFilePlusAlbumItem>
    ) {
        pagingData.items.forEach { chatFile ->
            ChatGroupFilePlusAlbumModel().apply {
                // The item's uniqueId becomes the Epoxy model id, so each item needs a distinct
                // value.
                setSequenceId(chatFile.uniqueId)
                setInfo(chatFile.info)
                setStatus(chatFile.status)
                setPeriod(PeriodData(chatFile.info.time))
                setBtnClickListener(::openAlbum)
            }
                .also {
                    resultList.add(it)
                }
        }
        // Runs after the loop so the paging status comes after every item.
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }

    /**
     * Uses only the model's info.id. The item leaves the list only when plusAsync later succeeds.
     */
    private fun openAlbum(
        model: ChatGroupFilePlusAlbumModel,
        view: RvItemChatGroupFilePlusAlbum,
        clickView: View,
        clickPosition: Int
    ) {
        plusViewModel.plusToGroup(model.info.id)
    }

}
