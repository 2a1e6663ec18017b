/*
 * Shows a group's shared files as a three-column paged grid of album and APK cards. buildModels
 * maps the view model's paging data into Epoxy models, choosing per item which timestamp to show
 * and whether a delete button appears. The select button toggles delete mode in view model state;
 * that state both reveals delete buttons and recolors the select button in invalidate. A delete
 * tap opens a confirmation popup whose confirm asks the view model to delete, and failures are
 * reported through ErrorLogger.
 */
package game.hero.ui.element.traditional.page.chat.group.files.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.XPopup
import app.list.GroupFileListItem
import app.list.ListItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragChatGroupFileListBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.element.traditional.ext.setClickListener
import game.hero.ui.element.traditional.page.chat.group.files.list.rv.ChatGroupFileApkModel
import game.hero.ui.element.traditional.page.chat.group.files.list.rv.RvItemChatGroupFileAlbum
import game.hero.ui.element.traditional.page.chat.group.files.list.rv.RvItemChatGroupFileAlbumModel
import game.hero.ui.element.traditional.page.chat.group.files.list.rv.RvItemChatGroupFileApk
import chat.group.files.ChatGroupFileListVM
import chat.group.files.ChatGroupFileState
import personal.ErrorLogger
import personal.MediaEditorHelper
import app.launch.AlbumNavigator
import app.launch.ApkDetailNavigator
import app.launch.ChatGroupFilePlusLauncher
import paging.PagingData
import com.airbnb.mvrx.withState
import com.fondesa.recyclerviewdivider.dividerBuilder
import app.ui.time.PeriodData

class ChatGroupFileListFrag :
    BasePagingFragment<FragChatGroupFileListBinding, ChatGroupFileListVM, ChatGroupFileState, GroupFileListItem>() {

    override val layoutRes = R.layout.frag_chat_group_file_list

    /**
     * Scoped to the hosting activity, so it outlives fragment view recreation and is shared with
     * anything in that activity asking for the same type.
     */
    override val viewModel: ChatGroupFileListVM by activityViewModel()
    override val viewBinding: FragChatGroupFileListBinding by FragmentViewBindingDelegate(
        FragChatGroupFileListBinding::class.java, this
    )
    private val searchBinding: IncludeCommonSearchBinding by FragmentViewBindingDelegate(
        IncludeCommonSearchBinding::class.java, this
    )

    /**
     * Read from the Mavericks argument extra the activity puts in its intent; passed to the plus
     * launcher and to both detail navigators.
     */
    private val groupId: String by args()

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>, uiState: ChatGroupFileState,
        pagingData: PagingData<GroupFileListItem>
    ) {
        // Each paged item becomes at most one model; the when yields null for Empty and
        // filterNotNull drops it, so the model list can be shorter than the page.
        val models = pagingData.list.map { item ->
            val period = if (item.lastDloadTime > item.plusTime) {
                PeriodData(item.lastDloadTime, formatRes = R.string.string_chat_group_file_list_dload_time_format)
            } else {
                PeriodData(item.plusTime, formatRes = R.string.string_chat_group_file_list_plus_time_format)
            }
            when (val info = item.info) {
                is ListItem.Album -> {
                    RvItemChatGroupFileAlbumModel()
                        .setKey(item.uniqueId)
                        .setInfo(item)
                        .setAlbumInfo(info)
                        .setPeriod(period)
                        .setShowDelete(item.canDelete && uiState.isDeleteMode)
                        .setDelClick(::onAlbumDeleteClick)
                        .setClick(::onAlbumClick)
                }
                is ListItem.Apk -> {
                    ChatGroupFileApkModel()
                        .setSequenceId(item.uniqueId)
                        .setInfo(item)
                        .setApkInfo(info)
                        .setPeriod(period)
                        .setShowDelete(item.canDelete && uiState.isDeleteMode)
                        .setDelClickListener(::onApkDeleteClick)
                        .setClickListener(::onApkClick)
                }
                // empty entries get no model
                ListItem.Empty -> null
            }
        }.filterNotNull()
        resultList.addAll(models)
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }

    override fun invalidate() = withState(viewModel) { uiState ->
        super.invalidate()
        // Primary color marks delete mode as on and dark gray as off; the tint is set on the
        // button's existing drawable each time state is read.
        val drawableTint = ColorUtils.getColor(
            if (uiState.isDeleteMode) {
                R.color.colorPrimary
            } else {
                R.color.colorFF333333
            }
        )
        viewBinding.btnChatGroupFileListSelect.drawable.setTint(drawableTint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // uniqueOnly delivers each delete failure once, so a repeated subscription does not show
        // the same error again; successes are not handled here.
        viewModel.onAsync(ChatGroupFileState::deleteAsync, uniqueOnly(), onFail = {
            ErrorLogger.showError(it, this@ChatGroupFileListFrag)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_chat_group_file_list_title)

        viewBinding.btnChatGroupFileListPlus.setClickListener {
            ChatGroupFilePlusLauncher.open(groupId)
        }
        viewBinding.btnChatGroupFileListSelect.setClickListener {
            viewModel.toggleDeleteMode()
        }

        rvViewBinding.rvCommon.layoutManager = GridLayoutManager(context, 3)
        context?.let {
            // Added only while the fragment has a context; the divider is drawn as empty space
            // between grid cells.
            it.dividerBuilder().asSpace().size(42, 3).build().addTo(rvViewBinding.rvCommon)
        }
        MediaEditorHelper.initSearch(searchBinding, true, true, null, viewModel)
    }

    /**
     * Confirm runs deleteRecord with recordId; cancel has no listener, so nothing is deleted, and
     * the null title leaves only the formatted message naming the file.
     */
    private fun showDeleteDialog(name: String, recordId: String) {
        XPopup.Builder(context)
            .asConfirm(
                null,
                StringUtils.getString(R.string.string_chat_group_file_list_delete_format, name),
                StringUtils.getString(R.string.string_common_cancel),
                StringUtils.getString(R.string.string_common_confirm),
                { deleteRecord(recordId) },
                null,
                false
            )
            .show()
    }

    private fun deleteRecord(recordId: String) {
        viewModel.deleteRecord(recordId)
    }

    private fun onAlbumDeleteClick(
        model: RvItemChatGroupFileAlbumModel, album: RvItemChatGroupFileAlbum, view: View, position: Int
    ) {
        // The dialog names the album by its id, while the record removed is the group file entry's
        // id, not the album's.
        showDeleteDialog(name = model.albumInfo.id, recordId = model.info.id)
    }

    private fun onAlbumClick(
        model: RvItemChatGroupFileAlbumModel, album: RvItemChatGroupFileAlbum, view: View, position: Int
    ) {
        AlbumNavigator.openAlbumDetail(item = model.albumInfo, groupId = groupId)
    }

    private fun onApkDeleteClick(
        model: ChatGroupFileApkModel, apk: RvItemChatGroupFileApk, view: View, position: Int
    ) {
        // Unlike the album case, the dialog shows the APK label; the deleted record is again the
        // list entry's id.
        showDeleteDialog(name = model.apkInfo.label, recordId = model.info.id)
    }

    private fun onApkClick(model: ChatGroupFileApkModel, apk: RvItemChatGroupFileApk, view: View, position: Int) {
        model.apkInfo.run {
            ApkDetailNavigator.openApkDetail(
                apkId = id, detailType = detailType, groupId = groupId
            )
        }
    }

}
