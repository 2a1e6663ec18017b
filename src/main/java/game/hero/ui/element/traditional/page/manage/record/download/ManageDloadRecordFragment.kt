package game.hero.ui.element.traditional.page.manage.record.download

import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import core.item.ListItem
import game.hero.ui.element.traditional.page.manage.record.BaseManageRecordListFragment
import game.hero.ui.element.traditional.page.manage.record.dialog.RecordDeleteDialog
import game.hero.ui.element.traditional.page.manage.record.rv.RecordCompleteModel
import game.hero.ui.element.traditional.page.manage.record.rv.RecordProgressModel
import game.hero.common.entity.value.apk.ApkId
import app.install.InstallState
import game.hero.ui.holder.impl.manage.record.dload.ManageDloadRecordVM
import game.hero.ui.holder.impl.manage.record.dload.ManageDloadState
import item2.DownloadGroupInfo
import apk.btnclick.ApkBtnStatusClickUseCase
import game.hero.ui.holder.impl.apk.ApkBtnStatusViewModel

/** The records page's download tab: running downloads with their progress, finished ones with their action. */
class ManageDloadRecordFragment : BaseManageRecordListFragment<ManageDloadRecordVM, ManageDloadState, DownloadGroupInfo>() {

    override val viewModel: ManageDloadRecordVM by fragmentViewModel()
    private val apkBtnStatusViewModel: ApkBtnStatusViewModel by fragmentViewModel()
    private val clickUseCase by lazy { ApkBtnStatusClickUseCase(this) { apkBtnStatusViewModel } }

    private val recordDeleteDialog by lazy { RecordDeleteDialog(this, true) { viewModel.delete(!it) } }

    override fun showDeleteDialog() {
        recordDeleteDialog.showPopupWindow()
    }

    /**
     * A row keeps the click listener it was first bound with (Epoxy rebinds a listener only when one appears or goes), so
     * a click reads the page's current state: in edit mode it selects the row, else [act] acts on the record's status.
     */
    private fun onRow(apkId: String, act: Boolean) = withState(viewModel) { state ->
        if (state.isEditMode) viewModel.setSelectedApk(apkId) else if (act) act(apkId)
    }

    private fun act(apkId: String) = withState(viewModel) { state ->
        state.list.firstOrNull { it.data.apkId == apkId }?.status?.let { clickUseCase.handleShowStatus(it) {} }
    }

    override fun EpoxyController.buildItemModel(uiState: ManageDloadState, item: ListItem<DownloadGroupInfo>) {
        val checked = ApkId.of(item.data.apkId) in uiState.selectedApks
        val status = item.status
        // installing, extracting and launching show on the complete row, whose button acts on them
        val done = status is InstallState.Running.Installing || status is InstallState.Running.Extracting || status is InstallState.Running.ExtractFailed
        if (!done && (status is InstallState.Running || status is InstallState.Pending)) {
            RecordProgressModel().id(item.data.apkId).editMode(uiState.isEditMode).checked(checked)
                .downloadGroupInfo(item.data).showStatus(status)
                .clickListener { _, _, _, _ -> onRow(item.data.apkId, true) }
                .addTo(this)
        } else {
            RecordCompleteModel().setId(item.data.apkId).setEditMode(uiState.isEditMode).setChecked(checked)
                .setDownloadInfo(item.data).setShowStatus(status)
                .setClickListener { _, _, _, _ -> onRow(item.data.apkId, false) }
                .setBtnClickListener { _, _, _, _ -> withState(viewModel) { s -> s.list.firstOrNull { it.data.apkId == item.data.apkId }?.status?.let(clickUseCase::handleStatus) } }
                .addTo(this)
        }
    }
}
